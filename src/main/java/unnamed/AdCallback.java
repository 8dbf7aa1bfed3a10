package unnamed;

import com.fenritix.player.Activities.ePlayer;
import com.ironsource.mediationsdk.IronSource;

/*The ad request ended: the loading dialog closes and a ready interstitial shows*/
public final class AdCallback
        implements Runnable {
  private final ePlayer activity;

  public AdCallback(final ePlayer activity, final int unused) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The loading dialog closes whether or not an ad follows.
    DismissTask.INSTANCE.run();
    // State 1 marks a premium user, who gets no interstitial even when one is ready.
    if ((this.activity.adManager.interstitialHelper.status.getState() != 1)
        && IronSource.isInterstitialReady()) {
      IronSource.showInterstitial();
    }
  }
}
