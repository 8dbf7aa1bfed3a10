// Stands in for the player engine's default data source: http(s) over HTTP, other links through the ContentResolver.
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.URLConnection;

public final class DefaultSource {
  public static final class Factory {
    private final Context context;
    private final HttpSource.Factory httpFactory;

    public Factory(final Context context, final HttpSource.Factory httpFactory) {
      this.context = context;
      this.httpFactory = httpFactory;
    }

    /**
     * Unlike the engine's factory, which builds data sources, this stub opens the link at once and
     * returns only its MIME type.
     */
    public final String open(final Uri uri) throws IOException, PlaybackError {
      final String scheme = uri.getScheme();
      if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
        return this.httpFactory.open(uri);
      }
      final ContentResolver resolver = this.context.getContentResolver();
      resolver.openInputStream(uri).close();
      final String type = resolver.getType(uri);
      return type != null ? type : URLConnection.guessContentTypeFromName(uri.getPath());
    }
  }
}
