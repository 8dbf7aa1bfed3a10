// Stands in for a player engine value class that the screen only passes through.
package unnamed;

public final class VideoDimensions {
}
