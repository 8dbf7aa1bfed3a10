// Stands in for the player engine's media source factory supplier.
package unnamed;

public final class MediaSourceSupplier {
  private final SourceFactory factory;

  public MediaSourceSupplier(final SourceFactory factory, final int unused) {
    this.factory = factory;
  }

  public final SourceFactory get() {
    return this.factory;
  }
}
