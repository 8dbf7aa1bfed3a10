// Stands in for the player engine's player interface and its listener.
package unnamed;

import java.util.List;

public interface MediaPlayerApi {
  /**
   * Every callback here is abstract, so an implementer must override all of them, while the
   * engine's listener gives each a default empty body.
   */
  interface Listener {
    void onPlaybackStateChanged(int state);

    void onPlayerError(PlaybackError error);

    void onTracksChanged(TrackGroups tracks);

    void onRepeatModeChanged(int mode);

    void onAvailableCommandsChanged(Commands commands);

    void onIsLoadingChanged(boolean loading);

    void onPositionDiscontinuity(int reason);

    void onPositionChanged(PositionInfo oldPosition, PositionInfo newPosition, int reason);

    void onAudioSettingsChanged(AudioSettings settings);

    void onSelectionParametersChanged(SelectionParameters parameters);

    void onLoadingChanged(boolean loading);

    void onIsPlayingChanged(boolean playing);

    void onPlayerErrorChanged(PlaybackError error);

    void onDeviceVolumeChanged(int volume, boolean muted);

    void onSkipSilenceChanged(boolean enabled);

    void onPlayerStateChanged(boolean playWhenReady, int state);

    void onMediaMetadataChanged(MediaMetadataInfo metadata);

    void onTimelineChanged(MediaTimeline timeline, int reason);

    void onVideoSizeChanged(VideoDimensions videoSize);

    void onSuppressionReasonChanged(int reason);

    void onRenderedFirstFrame();

    void onSeekProcessed();

    void onPlaybackSettingsChanged(PlaybackSettings settings);

    void onEvents(EventSet events);

    void onDeviceDetailsChanged(DeviceDetails details);

    void onCueSet(CueSet cues);

    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

    void onMediaEntryTransition(MediaEntry entry, int reason);

    void onSurfaceSizeChanged(int width, int height);

    void onCues(List list);

    void onShuffleModeChanged(boolean enabled);

    void onMetadata(StreamMetadata metadata);
  }

  final class Commands {
  }

  final class PositionInfo {
  }

  final class EventSet {
  }
}
