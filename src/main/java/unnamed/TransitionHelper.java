package unnamed;

import android.app.Activity;

public final class TransitionHelper {
  /*The exit transition is the anim resource of that name, if there is one*/
  public static void apply(final Activity activity, final String name) {
    final int anim = activity.getResources().getIdentifier(name, "anim", activity.getPackageName());
    // getIdentifier returns 0 for an unknown name, and then no transition is changed.
    if (anim != 0) {
      activity.overridePendingTransition(0, anim);
    }
  }
}
