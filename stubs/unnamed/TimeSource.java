// Stands in for the player engine's clock.
package unnamed;

public interface TimeSource {
}
