package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/*The server button's wrapper lights up while pressed; the button still gets the touch*/
public final class ServerTouchListener
        implements View.OnTouchListener {
  private final View wrapper;

  public ServerTouchListener(final View wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final boolean onTouch(final View view, final MotionEvent event) {
    final int action = event.getActionMasked();
    // Up and cancel clear the highlight; moves keep it, even outside the view.
    final boolean pressed = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
    UiHelper.applyShape(this.wrapper, 360, pressed ? Color.WHITE : 0);
    // false leaves the click to the button itself.
    return false;
  }
}
