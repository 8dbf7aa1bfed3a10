/*
 * Robolectric tests of the ad flow on the player screen, read through the interstitialReady,
 * loadRequests and shownInterstitials fields that the harness resets. They cover a back press with
 * a ready interstitial, the premium state, ad requests on phones, and no ads on TVs.
 */
package com.fenritix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.InterstitialHelper;

public final class AdsTest
        extends ScreenHarness {
  /**
   * Opens a local file and waits until ready, then sets the premium state, shows the loading
   * dialog as the pending ad dialog and marks an interstitial ready. It presses back and checks
   * that the dialog closed, the player was released and the screen is finishing.
   */
  private ePlayer pressBackWithAReadyAd(final int premiumState) throws Exception {
    final ePlayer screen = launch(link(mediaFile("a.mp4"))).get();
    waitForReady(screen);
    screen.adManager.interstitialHelper.status.state = premiumState;
    screen.loadingDialog.show();
    InterstitialHelper.current = screen.loadingDialog;
    IronSource.interstitialReady = true;

    screen.onBackPressed();
    // Runs the tasks the back press posted, so their effects happen before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(screen.loadingDialog.isShowing());
    assertNull(screen.player);
    assertTrue(screen.isFinishing());
    return screen;
  }

  @Test
  public void backDismissesTheAdDialogShowsAReadyInterstitialAndFinishes() throws Exception {
    pressBackWithAReadyAd(0);
    assertEquals(1, IronSource.shownInterstitials);
  }

  @Test
  public void backShowsNoInterstitialToPremiumUsers() throws Exception {
    pressBackWithAReadyAd(1);
    assertEquals(0, IronSource.shownInterstitials);
  }

  @Test
  public void phonesAskForAnAdBehindALoadingDialogAndOnComingBack() throws Exception {
    final ActivityController<ePlayer> controller = launch(link(mediaFile("a.mp4")));
    final ePlayer screen = controller.get();

    /*The ad request, and the app-open ad of the first resume*/
    assertSame(screen.loadingDialog, ShadowDialog.getLatestDialog());
    assertFalse(screen.loadingDialog.isShowing());
    assertEquals(2, IronSource.loadRequests);
    screen.loadingDialog.show();
    // Five seconds of looper time lets a delayed dismissal run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertFalse(screen.loadingDialog.isShowing());

    controller.pause().resume();
    // A pause and resume alone asks for no new ad.
    assertEquals(2, IronSource.loadRequests);
    controller.pause().stop().restart().start().resume();
    // Coming back through stop and restart asks for one more.
    assertEquals(3, IronSource.loadRequests);
  }

  @Test
  public void televisionsGetNoAds() throws Exception {
    shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(
        Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    final ActivityController<ePlayer> controller = launch(link(mediaFile("a.mp4")));
    // Even after a full stop and restart, a TV shows no dialog and makes no requests.
    controller.pause().stop().restart().start().resume();

    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(0, IronSource.loadRequests);
  }
}
