/*
 * Small view helpers: rounded solid backgrounds, focus styling for D-pad use, short toasts, and
 * laying the window out under the system bars. The static methods work on any view, while the
 * instance methods act on the Activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Objects;

public final class UiHelper {
  private final Activity activity;

  public UiHelper(final Activity activity) {
    this.activity = activity;
  }

  public static <T> T nonNull(final T value) {
    // Throws NullPointerException on null and otherwise returns the value unchanged.
    return Objects.requireNonNull(value);
  }

  public static void applyShape(final View view, final int radius, final int color) {
    // A stroke width of 0 draws no outline, so only the filled shape remains, and a fill of 0 is
    // fully transparent.
    applyOutline(view, radius, 0, 0, color);
  }

  public static void applyOutline(final View view, final int radius, final int strokeWidth,
          final int strokeColor, final int fillColor
  ) {
    final GradientDrawable shape = new GradientDrawable();
    shape.setCornerRadius(radius);
    shape.setColor(fillColor);
    shape.setStroke(strokeWidth, strokeColor);
    view.setBackground(shape);
  }

  /*Focusable for a D-pad, its own background and a little larger while focused*/
  public static void setupFocus(final View view, final int normalColor, final int focusedColor) {
    final StateListDrawable background = new StateListDrawable();
    background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(focusedColor));
    // The empty state set matches every state, so it must come after the focused entry, because
    // StateListDrawable picks the first match.
    background.addState(new int[0], new ColorDrawable(normalColor));
    view.setBackground(background);
    view.setFocusable(true);
    // This replaces any focus listener set on the view earlier.
    view.setOnFocusChangeListener((focused, hasFocus) -> {
      // Scales about the view's pivot to 1.15 while focused and back to 1 when focus leaves.
      focused.setScaleX(hasFocus ? 1.15f : 1f);
      focused.setScaleY(hasFocus ? 1.15f : 1f);
    });
  }

  public final void showMessage(final String message) {
    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
  }

  /*The player lays out under the system bars*/
  public final void adjustLayout(final ViewGroup parent) {
    parent.setFitsSystemWindows(false);
    // This flag lets the window extend past the screen's decor areas.
    this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }
}
