// Stands in for the player engine's base player: seeks in terms of the current window.
package unnamed;

public abstract class BasePlayer {
  public abstract void setMediaItem(MediaEntry entry);

  public abstract void seekToWindow(int windowIndex, long positionMs);

  public abstract int getCurrentWindowIndex();

  public final void seekToDefaultPosition(final int windowIndex) {
    seekToWindow(windowIndex, -9223372036854775807L);
  }

  public final void seekTo(final long positionMs) {
    seekToWindow(getCurrentWindowIndex(), positionMs);
  }
}
