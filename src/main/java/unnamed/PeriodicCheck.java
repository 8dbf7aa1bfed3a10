/*
 * After init has supplied the screen, handler and script, each run posts itself again one second
 * later, so a single post starts the loop. init must be called before the first run.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.fenritix.player.Activities.ePlayer;

/*Runs the target script in the web player each second until the screen finishes*/
public final class PeriodicCheck
        implements Runnable {
  private ePlayer activity;
  private Handler handler;
  private String target;

  public final void init(final ePlayer activity, final Handler handler, final String target) {
    this.activity = activity;
    this.handler = handler;
    this.target = target;
  }

  @Override
  public final void run() {
    if (this.activity.finishing) {
      // Returning without re-posting ends the loop for good.
      return;
    }
    // While the web player is hidden, the script is skipped but the loop keeps running.
    if (this.activity.webPlayer.getVisibility() == View.VISIBLE) {
      this.activity.webPlayer.evaluateJavascript(this.target, null);
    }
    this.handler.postDelayed(this, 1000L);
  }
}
