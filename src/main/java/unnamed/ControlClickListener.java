/*
 * Dispatches each player control click by view id to an action on the given ePlayer: back, an
 * orientation toggle, the next resize mode, picture-in-picture, the track dialog, or handing the
 * source URL to another app. An id that matches no branch does nothing.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.fenritix.player.Activities.ePlayer;
import com.fenritix.player.R;

/*The player's control buttons, told apart by id*/
public final class ControlClickListener
        implements View.OnClickListener {
  private final ePlayer activity;

  public ControlClickListener(final ePlayer activity, final int unused) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final int id = view.getId();
    if (id == R.id.player_back) {
      this.activity.onBackPressed();
    } else if (id == R.id.playercontroller_fullscreen) {
      // Toggles between landscape and portrait; any other requested orientation, such as
      // unspecified, becomes landscape.
      this.activity.setRequestedOrientation(
          (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
              ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
              : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (id == R.id.playercontroller_ratio) {
      // Steps through the five resize modes in turn and wraps around; for example, mode 4 becomes
      // (4 + 1) % 5 = 0.
      this.activity.playerView.setResizeMode((this.activity.playerView.getResizeMode() + 1) % 5);
    } else if (id == R.id.playercontroller_pip) {
      this.activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    } else if (id == R.id.playercontroller_settings) {
      // A new dialog is built on each click, so it lists the tracks the player has at that moment.
      new TrackDialog(this.activity.player).show(this.activity);
    } else if (id == R.id.playercontroller_catser || id == R.id.playercontroller_catser2) {
      /*Hands the current source to another app*/
      final Intent share = new Intent(Intent.ACTION_VIEW);
      share.setDataAndType(Uri.parse(ePlayer.sourceUrl), "video/*");
      // A chooser with no title makes the user pick the receiving app each time.
      this.activity.startActivity(Intent.createChooser(share, null));
    }
  }
}
