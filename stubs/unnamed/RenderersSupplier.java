// Stands in for the player engine's renderers factory supplier.
package unnamed;

public final class RenderersSupplier {
  public final RenderersConfig config;

  public RenderersSupplier(final RenderersConfig config) {
    this.config = config;
  }
}
