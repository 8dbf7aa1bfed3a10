// Stands in for the player engine's playback exception.
package unnamed;

public final class PlaybackError
        extends Exception {
  public final int errorCode;

  public PlaybackError(final String message, final int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }
}
