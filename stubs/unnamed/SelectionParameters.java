// Stands in for the player engine's track selection parameters: caption language, viewport, track types off.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.accessibility.CaptioningManager;

public final class SelectionParameters {
  public static final SelectionParameters DEFAULT = new SelectionParameters(new Builder());
  private final String captionLanguage;
  private final int viewportWidth;
  private final int viewportHeight;
  private final int disabledTypes;

  public SelectionParameters(final Builder builder) {
    this.captionLanguage = builder.captionLanguage;
    this.viewportWidth = builder.viewportWidth;
    this.viewportHeight = builder.viewportHeight;
    this.disabledTypes = builder.disabledTypes;
  }

  public final boolean isTypeDisabled(final int trackType) {
    // Disabled types are bits here, type n as 1 << n, so disabling type 2 sets 4; the engine keeps
    // a set of track types.
    return (this.disabledTypes & (1 << trackType)) != 0;
  }

  public final Bundle toBundle() {
    final Bundle bundle = new Bundle();
    bundle.putString("captionLanguage", this.captionLanguage);
    bundle.putInt("viewportWidth", this.viewportWidth);
    bundle.putInt("viewportHeight", this.viewportHeight);
    bundle.putInt("disabledTypes", this.disabledTypes);
    return bundle;
  }

  public static final class Builder {
    private String captionLanguage;
    private int viewportWidth = Integer.MAX_VALUE;
    private int viewportHeight = Integer.MAX_VALUE;
    private int disabledTypes;

    public Builder() {
    }

    public Builder(final Bundle bundle) {
      if (bundle != null) {
        this.captionLanguage = bundle.getString("captionLanguage");
        this.viewportWidth = bundle.getInt("viewportWidth", Integer.MAX_VALUE);
        this.viewportHeight = bundle.getInt("viewportHeight", Integer.MAX_VALUE);
        this.disabledTypes = bundle.getInt("disabledTypes");
      }
    }

    public final void setCaptionDefaults(final Context context) {
      final CaptioningManager captioning =
          (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
      if (captioning.isEnabled() && captioning.getLocale() != null) {
        this.captionLanguage = captioning.getLocale().toLanguageTag();
      }
    }

    /**
     * Uses the DisplayMetrics size in this stub, where the engine reads the physical display size.
     */
    public final void setViewportFromDisplay(final Context context) {
      final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      this.viewportWidth = metrics.widthPixels;
      this.viewportHeight = metrics.heightPixels;
    }

    public final void setTrackTypeDisabled(final int trackType, final boolean disabled) {
      this.disabledTypes = disabled ? (this.disabledTypes | (1 << trackType))
          : (this.disabledTypes & ~(1 << trackType));
    }
  }
}
