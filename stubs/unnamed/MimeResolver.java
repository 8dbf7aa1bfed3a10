// Stands in for the player engine's MIME type guess for adaptive streams.
package unnamed;

import android.net.Uri;

public final class MimeResolver {
  public static String inferMimeType(final String url) {
    final String path = String.valueOf(Uri.parse(url).getPath()).toLowerCase();
    if (path.endsWith(".m3u8")) {
      return "application/x-mpegURL";
    }
    if (path.endsWith(".mpd")) {
      return "application/dash+xml";
    }
    if (path.endsWith(".ism") || path.endsWith(".ism/manifest")) {
      return "application/vnd.ms-sstr+xml";
    }
    return null;
  }
}
