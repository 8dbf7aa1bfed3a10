package unnamed;

import com.fenritix.player.Activities.ePlayer;

/*Hides the controller once its time is up*/
public final class ScheduledAction
        implements Runnable {
  private final ePlayer activity;

  /**
   * The int argument is never read; run only hides the controller.
   */
  public ScheduledAction(final ePlayer activity, final int unused) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.playerView.hideController();
  }
}
