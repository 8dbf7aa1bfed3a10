// Stands in for the player engine's event logger: it logs the state changes the player reports.
package unnamed;

import android.util.Log;

public final class PlaybackLogger {
  public final void onPlaybackStateChanged(final int state) {
    Log.d("PlaybackLogger", "state " + state);
  }
}
