// Stands in for the player engine's media source factory.
package unnamed;

public final class SourceFactory {
  public final DefaultSource.Factory dataSourceFactory;

  public SourceFactory(final DefaultSource.Factory dataSourceFactory,
          final ExtractorDefaults extractors
  ) {
    this.dataSourceFactory = dataSourceFactory;
  }
}
