// Stands in for the player engine's track list: the tracks that the opened content type holds.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TrackGroups {
  /*Containers the stand-in counts as playable*/
  private static final List<String> PLAYABLE = Arrays.asList("video/mp4", "video/webm",
      "video/3gpp", "video/x-matroska", "video/mp2t", "audio/mpeg", "audio/mp4", "audio/aac",
      "audio/ogg", "audio/wav", "audio/flac");
  private final String contentType;

  public TrackGroups(final String contentType) {
    this.contentType = contentType == null ? "" : contentType.toLowerCase();
  }

  /*Video content holds a video (2) and an audio (1) track, audio content an audio track*/
  public final boolean containsType(final int trackType) {
    final boolean video = this.contentType.startsWith("video/");
    return trackType == 2 ? video
        : trackType == 1 && (video || this.contentType.startsWith("audio/"));
  }

  public final boolean isTypeSupported(final int trackType) {
    return containsType(trackType) && PLAYABLE.contains(this.contentType);
  }
}
