// Stands in for the player engine's renderers factory supplier.
package unnamed;

public final class RenderersSupplier {
  private final RenderersConfig config;

  public RenderersSupplier(final RenderersConfig config) {
    this.config = config;
  }
}
