package unnamed;

import android.graphics.Color;
import android.view.View;

/*The server button's wrapper lights up while the button has focus*/
public final class ServerFocusListener
        implements View.OnFocusChangeListener {
  private final View wrapper;

  public ServerFocusListener(final View wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final void onFocusChange(final View view, final boolean hasFocus) {
    // Radius 360 rounds the corners fully; color 0 is transparent and clears the highlight.
    UiHelper.applyShape(this.wrapper, 360, hasFocus ? Color.WHITE : 0);
  }
}
