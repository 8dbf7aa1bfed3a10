/*
 * Holds one shared instance whose app field App.onCreate fills in.
 */
package unnamed;

import android.app.Application;

public final class AppHolder {
  private static final AppHolder INSTANCE = new AppHolder();
  public Application app;

  public static AppHolder getInstance() {
    return INSTANCE;
  }
}
