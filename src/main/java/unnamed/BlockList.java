package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/*Ad hosts and path segments that the web player answers with nothing*/
public final class BlockList {
  public static final String listName = "blocklist.txt";
  public static final Set<String> blockedHosts = Collections.synchronizedSet(new HashSet<>());
  public static final Set<String> blockedPaths = Collections.synchronizedSet(new HashSet<>());

  /*The host or one of its parent domains is listed*/
  public static boolean isBlockedHost(final String host) {
    // For "a.ads.example.com" it checks that name, then "ads.example.com", "example.com" and
    // "com"; a null host checks nothing.
    for (String name = host; name != null;
        name = (name.indexOf('.') < 0) ? null : name.substring(name.indexOf('.') + 1)) {
      if (blockedHosts.contains(name)) {
        return true;
      }
    }
    return false;
  }
}
