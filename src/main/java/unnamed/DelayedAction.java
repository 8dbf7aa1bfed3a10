package unnamed;

import com.fenritix.player.Activities.ePlayer;

/*The loading dialog closes after its time limit*/
public final class DelayedAction
        implements Runnable {
  private final ePlayer activity;

  /**
   * The int argument is never read; run only closes the loading dialog.
   */
  public DelayedAction(final ePlayer activity, final int unused) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.loadingDialog.dismiss();
  }
}
