/*
 * Robolectric tests of playback on the player screen, driven by ScreenHarness's local server and
 * files. They cover the choice of user agent, retries of a failing link or server, recovery from a
 * behind-live-window error, and warnings for unsupported tracks. They also check where playback
 * resumes after a stop, after recreation and after a new intent.
 */
package com.fenritix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenritix.player.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PlaybackError;
import unnamed.VideoPlayerImpl;

public final class PlayerTest
        extends ScreenHarness {
  @Test
  public void playsALinkWithTheDeviceUserAgent() throws Exception {
    // Sets the preference the screen reads its user agent from, so the first request must carry
    // this value.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("", "DeviceAgent/1.0").commit();
    final ePlayer screen = launch(link(serve("/video.mp4"))).get();
    waitForReady(screen);
    assertEquals("DeviceAgent/1.0", this.agents.get(0));
    assertEquals(View.VISIBLE, screen.playerView.getVisibility());
    assertEquals(View.GONE, screen.webPlayer.getVisibility());
  }

  @Test
  public void retriesALinkOnceThenHidesTheSpinner() throws Exception {
    final ePlayer screen = launch(link(serve("/missing.mp4"))).get();

    // Two requests means one retry, after which the spinner goes away.
    waitFor(() -> this.agents.size() == 2 && screen.progressBar.getVisibility() == View.GONE);
    // Another second without a third request shows the link is retried only once.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(2, this.agents.size());
  }

  @Test
  public void retriesAServerOnceThenWrapsToTheFirst() throws Exception {
    // A path to a file that does not exist, so this server fails to play.
    final String missing = "file://" + this.folder.getRoot() + "/zz-missing.mp4";
    final ePlayer screen = launch(servers(missing, mediaFile("a.mp4"))).get();
    waitForReady(screen);

    // Choosing the failing second server retries it once, then moves on and wraps around to server
    // 0.
    screen.serverButtons[1].performClick();
    waitFor(() -> screen.retryingServer);
    assertEquals(1, screen.selectedServer);
    waitForReady(screen);
    assertEquals(0, screen.selectedServer);
    assertFalse(screen.retryingServer);
  }

  @Test
  public void behindLiveWindowRestartsAtTheDefaultPosition() throws Exception {
    final ePlayer screen = launch(link(serve("/live.mp4"))).get();
    waitForReady(screen);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    final VideoPlayerImpl player = (VideoPlayerImpl) screen.player;

    // The code 1002 matches ExoPlayer's behind-live-window error, so the same player should
    // restart at position 0 with the spinner shown.
    player.stopInternal(new PlaybackError("behind live window", 1002));
    assertEquals(0L, player.getContentPosition());
    assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
    waitForReady(screen);
    // Recovery keeps the same player object instead of building a new one.
    assertTrue(player == screen.player);
  }

  @Test
  public void warnsAboutUnsupportedTracks() throws Exception {
    // The query makes the server send a content type that the test expects to raise both a video
    // and an audio warning.
    final ePlayer screen = launch(link(serve("/clip?video/x-unknown"))).get();

    waitFor(() -> ShadowToast.shownToastCount() == 2);
    assertTrue(ShadowToast.showedToast(screen.getString(R.string.error_unsupported_video)));
    assertTrue(ShadowToast.showedToast(screen.getString(R.string.error_unsupported_audio)));
  }

  @Test
  public void keepsThePositionAcrossStopAndRecreationAndNotAcrossANewIntent() throws Exception {
    final ActivityController<ePlayer> controller = launch(link(serve("/movie.mp4")));
    waitForReady(controller.get());
    // Three seconds of playback, so the position to keep is at least 3000 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

    controller.pause().stop().restart().start().resume();
    waitForReady(controller.get());
    assertTrue(((VideoPlayerImpl) controller.get().player).getContentPosition() >= 3000L);

    final Bundle state = new Bundle();
    // Saves the state into the bundle, then destroys the screen so a new one starts from it.
    controller.pause().saveInstanceState(state).stop().destroy();
    final ActivityController<ePlayer> recreated =
        ScreenHarness.launchWith(link(serve("/movie.mp4")), state);
    waitForReady(recreated.get());
    assertTrue(((VideoPlayerImpl) recreated.get().player).getContentPosition() >= 3000L);

    // A new intent for another link starts near the beginning instead of at the kept position, and
    // sourceUrl follows the new link.
    recreated.pause().newIntent(link(serve("/other.mp4"))).resume();
    waitForReady(recreated.get());
    assertTrue(((VideoPlayerImpl) recreated.get().player).getContentPosition() < 1000L);
    assertEquals(serve("/other.mp4"), ePlayer.sourceUrl);
  }
}
