package com.fenritix.player;

import com.ironsource.mediationsdk.IronSource;

/*The app-open ad: an interstitial when one is ready, else one is asked for*/
public final class AppOpenManager {
  public AppOpenManager(final App app) {
    // Each construction either shows a ready interstitial or requests one for a later construction
    // to show.
    if (IronSource.isInterstitialReady()) {
      IronSource.showInterstitial();
    } else {
      IronSource.loadInterstitial();
    }
  }
}
