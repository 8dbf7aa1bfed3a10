/*
 * Answers two device questions from a Context: whether the UI mode type is television, and what
 * string the default shared preferences hold for a key.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

public final class DeviceHelper {
  private final Context context;

  public DeviceHelper(final Context context) {
    this.context = context;
  }

  /*1 on a TV, 0 elsewhere*/
  public final int getDeviceType() {
    final UiModeManager uiMode = (UiModeManager) this.context.getSystemService(Context.UI_MODE_SERVICE);
    return (uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) ? 1 : 0;
  }

  public final String getString(final String key, final String defaultValue) {
    // Returns defaultValue when the key has never been stored.
    return PreferenceManager.getDefaultSharedPreferences(this.context).getString(key, defaultValue);
  }
}
