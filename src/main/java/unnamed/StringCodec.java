package unnamed;

import java.nio.charset.StandardCharsets;

public final class StringCodec {
  /*Returns the bytes as given*/
  public static String decode(final byte[] data, final byte[] key) {
    // The key is never read; data is decoded as UTF-8.
    return new String(data, StandardCharsets.UTF_8);
  }
}
