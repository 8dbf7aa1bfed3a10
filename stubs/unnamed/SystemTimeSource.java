// Stands in for the player engine's system clock.
package unnamed;

public final class SystemTimeSource
        implements TimeSource {
  public static final SystemTimeSource DEFAULT = new SystemTimeSource();
}
