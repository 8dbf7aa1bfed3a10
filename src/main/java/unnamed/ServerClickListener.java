/*
 * Each server button gets its own listener that holds that button, so a click passes the stored
 * button, not the clicked view, to ePlayer.selectServer.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.fenritix.player.Activities.ePlayer;

public final class ServerClickListener
        implements View.OnClickListener {
  private final ePlayer activity;
  private final TextView button;

  public ServerClickListener(final ePlayer activity, final TextView button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.selectServer(this.button);
  }
}
