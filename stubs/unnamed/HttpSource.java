// Stands in for the player engine's HTTP data source: it opens the link with HttpURLConnection.
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpSource {
  public static final class Factory {
    public final RequestProperties requestProperties = new RequestProperties();
    public String userAgent;
    public boolean allowCrossProtocolRedirects;

    /*Sends the user agent and the request properties; returns the content type*/
    public final String open(final Uri uri) throws IOException, PlaybackError {
      final HttpURLConnection connection =
          (HttpURLConnection) new URL(uri.toString()).openConnection();
      try {
        connection.setRequestProperty("User-Agent", this.userAgent);
        synchronized (this.requestProperties) {
          for (Map.Entry<String, String> header : this.requestProperties.properties.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
          }
        }
        final int status = connection.getResponseCode();
        if (status < 200 || status > 299) {
          throw new PlaybackError("HTTP " + status, 2004);
        }
        return connection.getContentType();
      } finally {
        connection.disconnect();
      }
    }
  }
}
