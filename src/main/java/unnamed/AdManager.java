package unnamed;

import com.fenritix.player.Activities.ePlayer;
import com.ironsource.mediationsdk.IronSource;

public final class AdManager {
  public final InterstitialHelper interstitialHelper = new InterstitialHelper();
  private final ePlayer activity;

  public AdManager(final ePlayer activity) {
    this.activity = activity;
  }

  /*The loading dialog stays up while an interstitial is asked for; the callback follows the request*/
  public final void requestAd(final AdCallback callback) {
    // DismissTask closes this dialog when the callback runs.
    InterstitialHelper.current = this.activity.loadingDialog;
    if (this.interstitialHelper.status.getState() != 1) {
      IronSource.loadInterstitial();
    }
    // The callback is posted to the main looper right after the request, not from a load listener.
    InterstitialHelper.handler.post(callback);
  }
}
