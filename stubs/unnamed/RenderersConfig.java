// Stands in for the player engine's renderers factory: it holds its settings.
package unnamed;

import android.content.Context;

public final class RenderersConfig {
  public final CodecSettings codecSettings = new CodecSettings();
  public int extensionRendererMode;

  public RenderersConfig(final Context context) {
  }

  public static final class CodecSettings {
    public int mode;
  }
}
