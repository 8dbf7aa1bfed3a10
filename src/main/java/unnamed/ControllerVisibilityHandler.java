package unnamed;

import android.view.View;

import com.fenritix.player.Activities.ePlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/*The top bar follows the controller; the show-controls button stands in while it is hidden*/
public final class ControllerVisibilityHandler
        implements StyledPlayerView.ControllerVisibilityListener {
  private final ePlayer activity;

  public ControllerVisibilityHandler(final ePlayer activity) {
    this.activity = activity;
  }

  @Override
  public final void onVisibilityChanged(final int visibility) {
    this.activity.topBar.setVisibility(visibility);
    // Exactly one of the controller and the show-controls button is visible; the top bar copies
    // the controller's visibility.
    this.activity.showControlsButton.setVisibility(
        (visibility == View.VISIBLE) ? View.GONE : View.VISIBLE);
  }
}
