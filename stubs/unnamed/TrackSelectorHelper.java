// Stands in for the player engine's track selector.
package unnamed;

import android.content.Context;

public final class TrackSelectorHelper {
  public TrackSelectorHelper(final Context context) {
  }
}
