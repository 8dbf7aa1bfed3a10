/*
 * Keeps the last registered Activity in a static field, replacing earlier ones.
 */
package unnamed;

import android.app.Activity;

public final class ActivityTracker {
  public static Activity current;

  public static void register(final Activity activity) {
    current = activity;
  }
}
