// Stands in for the player engine's player: it opens the source through the data sources it is built with,
// decodes and renders nothing, and reports states, errors and tracks to its listeners on the main thread.
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * prepare must run on the main looper; it bumps a load counter, sets state 2 and opens the entry
 * on a new thread, whose result is posted back to the main looper and dropped if release,
 * stopInternal or a later prepare has bumped the counter meanwhile. A successful open stores
 * tracks built from the entry's MIME type, or else the opened type, then moves to state 3. A
 * failure moves to state 1 and passes the error to listeners. Each change of state freezes the
 * clock-based position and updates audio focus.
 */
public final class VideoPlayerImpl
        extends BasePlayer
        implements VideoPlayer {
  public final Analytics analytics = new Analytics();
  public final AudioFocus audioFocus = new AudioFocus();
  public CueSet currentCues = CueSet.EMPTY;
  private final Builder builder;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final ArrayList<MediaPlayerApi.Listener> listeners = new ArrayList<>();
  private SelectionParameters parameters = SelectionParameters.DEFAULT;
  private TrackGroups tracks = new TrackGroups(null);
  private MediaEntry media;
  private int state = 1;
  private int windowIndex;
  private int loads;
  private long positionMs;
  private long sinceMs;
  private boolean playWhenReady;

  public VideoPlayerImpl(final Builder builder) {
    this.builder = builder;
  }

  public final void initialize() {
    this.audioFocus.handled = true;
  }

  public final void addListener(final MediaPlayerApi.Listener listener) {
    this.listeners.add(listener);
  }

  @Override
  public final void setMediaItem(final MediaEntry entry) {
    this.media = entry;
  }

  @Override
  public final void setPlayWhenReady(final boolean playWhenReady) {
    holdPosition();
    this.playWhenReady = playWhenReady;
    this.audioFocus.updateFocus(playWhenReady, this.state);
  }

  @Override
  public final boolean getPlayWhenReady() {
    return this.playWhenReady;
  }

  @Override
  public final void seekToWindow(final int windowIndex, final long positionMs) {
    this.windowIndex = windowIndex;
    this.positionMs = positionMs == -9223372036854775807L ? 0L : positionMs;
    this.sinceMs = SystemClock.elapsedRealtime();
  }

  @Override
  public final int getCurrentWindowIndex() {
    return this.windowIndex;
  }

  public final long getCurrentPosition() {
    return getContentPosition();
  }

  /*The position moves with the clock while ready and playing*/
  public final long getContentPosition() {
    return this.positionMs + ((this.state == 3 && this.playWhenReady)
        ? SystemClock.elapsedRealtime() - this.sinceMs : 0L);
  }

  /*Buffering while the source opens on a background thread, then ready with its tracks, or an error*/
  public final void prepare() {
    checkThread();
    final int load = ++this.loads;
    final MediaEntry entry = this.media;
    setState(2);
    new Thread(() -> open(load, entry)).start();
  }

  public final void release() {
    this.loads++;
    this.listeners.clear();
    this.audioFocus.handled = false;
  }

  public final void checkThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Player is accessed on the wrong thread");
    }
  }

  public final void stopInternal(final PlaybackError error) {
    this.loads++;
    setState(1);
    for (int i = 0; (error != null) && (i < this.listeners.size()); i++) {
      this.listeners.get(i).onPlayerError(error);
    }
  }

  @Override
  public final SelectionParameters getSelectionParameters() {
    return this.parameters;
  }

  @Override
  public final void setSelectionParameters(final SelectionParameters parameters) {
    this.parameters = parameters;
  }

  @Override
  public final TrackGroups getCurrentTracks() {
    return this.tracks;
  }

  private void open(final int load, final MediaEntry entry) {
    try {
      final String type = this.builder.mediaSourceFactorySupplier.get().dataSourceFactory.open(entry.uri);
      final TrackGroups opened = new TrackGroups(entry.mimeType != null ? entry.mimeType : type);
      this.handler.post(() -> opened(load, opened, null));
    } catch (Exception exception) {
      final PlaybackError error = (exception instanceof PlaybackError) ? (PlaybackError) exception
          : new PlaybackError(exception.toString(),
              (exception instanceof FileNotFoundException) ? 2005 : 2001);
      this.handler.post(() -> opened(load, null, error));
    }
  }

  private void opened(final int load, final TrackGroups opened, final PlaybackError error) {
    if (load != this.loads) {
      return;
    }
    if (error != null) {
      stopInternal(error);
      return;
    }
    this.tracks = opened;
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onTracksChanged(opened);
    }
    setState(3);
  }

  private void setState(final int state) {
    if (state == this.state) {
      return;
    }
    holdPosition();
    this.state = state;
    this.audioFocus.updateFocus(this.playWhenReady, state);
    for (PlaybackLogger logger : this.analytics.loggers) {
      logger.onPlaybackStateChanged(state);
    }
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onPlaybackStateChanged(state);
    }
  }

  private void holdPosition() {
    this.positionMs = getContentPosition();
    this.sinceMs = SystemClock.elapsedRealtime();
  }

  public static final class Analytics {
    private final ArrayList<PlaybackLogger> loggers = new ArrayList<>();

    public final void addAnalyticsListener(final PlaybackLogger logger) {
      this.loggers.add(logger);
    }
  }

  public final class AudioFocus {
    private boolean handled;

    /*Holds audio focus while playing, gives it up otherwise*/
    public final void updateFocus(final boolean playWhenReady, final int state) {
      final AudioManager audio = (AudioManager) VideoPlayerImpl.this.builder.context
          .getSystemService(Context.AUDIO_SERVICE);
      if (this.handled && playWhenReady && state != 1) {
        audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
      } else {
        audio.abandonAudioFocus(null);
      }
    }
  }
}
