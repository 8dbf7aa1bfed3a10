// Stands in for the player engine's bandwidth meter: one country group, nothing measured.
package unnamed;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.Map;

public final class BandwidthEstimator {
  public static final ImmutableList<Long> WIFI_ESTIMATES = ImmutableList.of(5_400_000L);
  public static final ImmutableList<Long> CELL_2G_ESTIMATES = ImmutableList.of(150_000L);
  public static final ImmutableList<Long> CELL_3G_ESTIMATES = ImmutableList.of(1_300_000L);
  public static final ImmutableList<Long> CELL_4G_ESTIMATES = ImmutableList.of(3_600_000L);
  public static final ImmutableList<Long> CELL_5G_NSA_ESTIMATES = ImmutableList.of(5_300_000L);
  public static final ImmutableList<Long> CELL_5G_SA_ESTIMATES = ImmutableList.of(9_500_000L);

  public BandwidthEstimator(final Context context, final Map initialBitrates,
          final int slidingWindowMaxWeight, final TimeSource clock,
          final boolean resetOnNetworkTypeChange, final Object listener
  ) {
  }

  /**
   * Every country gets all-zero group indices here, and the constructor ignores its arguments,
   * unlike the engine's meter.
   */
  public static int[] getCountryGroups(final String countryCode) {
    return new int[6];
  }
}
