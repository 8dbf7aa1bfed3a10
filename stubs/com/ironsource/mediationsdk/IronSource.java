// Stands in for the IronSource ad SDK: no ad network here, so no interstitial is ready unless a test makes one.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
  public static boolean interstitialReady;
  public static int loadRequests;
  public static int shownInterstitials;
  private static Activity resumedActivity;

  public static boolean isInterstitialReady() {
    return interstitialReady;
  }

  public static void showInterstitial() {
    if (interstitialReady) {
      interstitialReady = false;
      shownInterstitials++;
    }
  }

  /**
   * Only counts calls; the SDK itself starts loading an ad.
   */
  public static void loadInterstitial() {
    loadRequests++;
  }

  public static void onResume(final Activity activity) {
    resumedActivity = activity;
  }
}
