/*
 * Only stores the given Context and has no other members.
 */
package unnamed;

import android.content.Context;

public final class ServiceHelper {
  private final Context context;

  public ServiceHelper(final Context context) {
    this.context = context;
  }
}
