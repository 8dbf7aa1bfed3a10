// Stands in for the player engine's HTTP request properties.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestProperties {
  public final HashMap<String, String> properties = new HashMap<>();
  public Map<String, String> snapshot;
}
