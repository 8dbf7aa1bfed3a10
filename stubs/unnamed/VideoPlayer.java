// Stands in for the player engine's player interface and its builder.
package unnamed;

import android.content.Context;

/**
 * Declares playback, track and selection calls, plus a builder holding plain settings fields.
 */
public interface VideoPlayer
        extends MediaPlayerApi {
  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  TrackGroups getCurrentTracks();

  SelectionParameters getSelectionParameters();

  void setSelectionParameters(SelectionParameters parameters);

  final class Builder {
    public final Context context;
    public boolean buildCalled;
    public MediaSourceSupplier mediaSourceFactorySupplier;
    public RenderersSupplier renderersFactorySupplier;
    public BandwidthSupplier bandwidthMeterSupplier;
    public long seekBackIncrementMs;
    public long seekForwardIncrementMs;
    public long releaseTimeoutMs;

    public Builder(final Context context) {
      this.context = context;
    }
  }
}
