package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenritix.player.Activities.ePlayer;

/*A touch on the web player shows or hides the top bar; the page still gets it*/
public final class WebTouchListener
        implements View.OnTouchListener {
  private final ePlayer activity;

  public WebTouchListener(final ePlayer activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(final View view, final MotionEvent event) {
    // Only a first finger down toggles; moves and lifts leave the bar alone.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      this.activity.topBar.setVisibility(
          (this.activity.topBar.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }
    // false passes the touch on to the page.
    return false;
  }
}
