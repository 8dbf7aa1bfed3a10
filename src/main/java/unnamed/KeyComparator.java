/*
 * Orders maps by the value each holds under one key, using that value's own compareTo.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

public final class KeyComparator
        implements Comparator<HashMap<String, Object>> {
  private final String key;

  public KeyComparator(final String key) {
    this.key = key;
  }

  @Override
  public final int compare(final HashMap<String, Object> first, final HashMap<String, Object> second) {
    // Both maps need a non-null Comparable under the key, or this throws.
    return ((Comparable) first.get(this.key)).compareTo(second.get(this.key));
  }
}
