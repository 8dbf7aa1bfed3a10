// Stands in for the player engine's bandwidth meter supplier.
package unnamed;

public final class BandwidthSupplier {
  private final BandwidthEstimator estimator;

  public BandwidthSupplier(final BandwidthEstimator estimator, final int unused) {
    this.estimator = estimator;
  }
}
