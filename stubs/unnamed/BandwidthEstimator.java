// Stands in for the player engine's bandwidth meter: one country group, nothing measured.
package unnamed;

import android.content.Context;

import java.util.Map;

public final class BandwidthEstimator {
  public static final FixedList WIFI_ESTIMATES = new FixedList(5_400_000L);
  public static final FixedList CELL_2G_ESTIMATES = new FixedList(150_000L);
  public static final FixedList CELL_3G_ESTIMATES = new FixedList(1_300_000L);
  public static final FixedList CELL_4G_ESTIMATES = new FixedList(3_600_000L);
  public static final FixedList CELL_5G_NSA_ESTIMATES = new FixedList(5_300_000L);
  public static final FixedList CELL_5G_SA_ESTIMATES = new FixedList(9_500_000L);

  public BandwidthEstimator(final Context context, final Map initialBitrates,
          final int slidingWindowMaxWeight, final TimeSource clock,
          final boolean resetOnNetworkTypeChange, final Object listener
  ) {
  }

  public static int[] getCountryGroups(final String countryCode) {
    return new int[6];
  }
}
