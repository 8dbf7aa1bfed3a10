// Stands in for the player engine's utilities, and the ad SDK's activity hook.
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

import java.util.Locale;

public final class CommonUtil {
  public static void checkState(final boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static String toUpperInvariant(final String text) {
    return text == null ? null : text.toUpperCase(Locale.US);
  }

  public static void onActivityResumed(final Activity activity) {
    IronSource.onResume(activity);
  }
}
