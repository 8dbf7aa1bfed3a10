package unnamed;

import java.util.HashMap;

public final class SourceConfig {
  private static final SourceConfig INSTANCE = new SourceConfig();
  /**
   * An empty string when the http.agent property is unset.
   */
  public final String defaultUserAgent = System.getProperty("http.agent", "");

  public static SourceConfig getInstance() {
    return INSTANCE;
  }

  /*Header names and values alternate; a name without a value is dropped*/
  public final HashMap<String, String> parseHeaders(final String[] args) {
    final HashMap<String, String> headers = new HashMap<>();
    // {"A","1","B"} gives {A=1}; null gives an empty map.
    for (int i = 0; (args != null) && (i + 1 < args.length); i += 2) {
      headers.put(args[i], args[i + 1]);
    }
    return headers;
  }
}
