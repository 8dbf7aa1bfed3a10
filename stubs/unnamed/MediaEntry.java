// Stands in for the player engine's media item: a link and an optional MIME type.
package unnamed;

import android.net.Uri;

public final class MediaEntry {
  public final Uri uri;
  public final String mimeType;

  public MediaEntry(final Builder builder) {
    this.uri = builder.uri;
    this.mimeType = builder.mimeType;
  }

  public final Builder buildUpon() {
    final Builder builder = new Builder();
    builder.uri = this.uri;
    builder.mimeType = this.mimeType;
    return builder;
  }

  public static final class Builder {
    public Uri uri;
    public String mimeType;

    public final MediaEntry build() {
      return new MediaEntry(this);
    }
  }
}
