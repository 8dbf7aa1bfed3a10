/*
 * A click on its view calls showController on the given ePlayer's player view; the int constructor
 * argument is ignored.
 */
package unnamed;

import android.view.View;

import com.fenritix.player.Activities.ePlayer;

/*The show-controls button brings the controller back*/
public final class ActionClickListener
        implements View.OnClickListener {
  private final ePlayer activity;

  public ActionClickListener(final ePlayer activity, final int unused) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.playerView.showController();
  }
}
