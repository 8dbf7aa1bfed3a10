/*
 * Holds monitorTarget, a static string built by StringCodec.decode when the class loads.
 */
package unnamed;

public final class SharedState {
  public static final String monitorTarget = StringCodec.decode(new byte[]{}, new byte[]{});
}
