/*
 * Robolectric tests that launch the ePlayer screen through ScreenHarness, wait for it to settle,
 * then check what it built and how it reacts to clicks. The screen is started from a sorted server
 * list, a single link, a non-video file or a preview left in the PreviewCache singleton. The tests
 * check the server buttons and their highlight, the source the screen picked in the static
 * ePlayer.sourceUrl, and the auto-hiding controls. They also cover the track dialog, orientation,
 * resize and share-chooser buttons, the overlay permission check and header parsing.
 */
package com.fenritix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.HashMap;

import unnamed.PreviewCache;
import unnamed.SelectionParameters;
import unnamed.SourceConfig;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerImpl;

public final class ScreenTest
        extends ScreenHarness {
  /**
   * Reads a server button's fill colour. The cast throws ClassCastException when the background is
   * not a GradientDrawable, so any caller also asserts that the buttons draw one.
   */
  private static int fill(final TextView button) {
    return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
  }

  @Test
  public void playsAServerListSortedWithAButtonPerServer() throws Exception {
    final String a = mediaFile("a.mp4");
    final String b = mediaFile("b.mp4");
    final String c = mediaFile("c.mp4");
    /*Focus is for remotes: out of touch mode*/
    new Instrumentation().setInTouchMode(false);
    // The servers go in as c, a, b, yet the checks below expect button 0 to read a and button 2 to
    // read c, so the screen must sort them and start on the first sorted one.
    final ePlayer screen = launch(servers(c, a, b)).get();
    waitForReady(screen);

    assertEquals(3, screen.serverContainer.getChildCount());
    assertEquals(a, screen.serverButtons[0].getText().toString());
    assertEquals(c, screen.serverButtons[2].getText().toString());
    assertEquals(-4023247, fill(screen.serverButtons[0]));
    assertEquals(a, ePlayer.sourceUrl);

    screen.serverButtons[2].performClick();
    waitForReady(screen);
    assertEquals(2, screen.selectedServer);
    assertEquals(c, ePlayer.sourceUrl);
    // The screen gives focus to the clicked button. This can pass only because touch mode was
    // switched off at the start of the test.
    assertTrue(screen.serverButtons[2].isFocused());
    assertNotEquals(-4023247, fill(screen.serverButtons[0]));
  }

  @Test
  public void playsASingleServerWithoutButtons() throws Exception {
    final String a = mediaFile("a.mp4");
    final ePlayer screen = launch(servers(a)).get();
    waitForReady(screen);

    // With one server no buttons are added, yet that server is still played.
    assertEquals(0, screen.serverContainer.getChildCount());
    assertEquals(a, ePlayer.sourceUrl);
  }

  @Test
  public void controlsHideAfterFiveSecondsAndTheSettingsNeedTracks() throws Exception {
    // A text file gives the player no tracks, so the settings button must stay disabled once the
    // progress bar is gone.
    final ePlayer screen = launch(link(mediaFile("notes.txt"))).get();
    waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
    assertFalse(screen.settingsButton.isEnabled());

    // Advancing the main looper by five seconds runs the delayed hide; the button for showing the
    // controls takes their place until it is clicked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(View.GONE, screen.topBar.getVisibility());
    assertEquals(View.GONE, screen.basicControls.getVisibility());
    assertEquals(View.VISIBLE, screen.showControlsButton.getVisibility());
    screen.showControlsButton.performClick();
    assertEquals(View.VISIBLE, screen.topBar.getVisibility());
    assertEquals(View.VISIBLE, screen.basicControls.getVisibility());
    assertEquals(View.GONE, screen.showControlsButton.getVisibility());

    screen.backButton.performClick();
    // Back must release the player and clear the field before the activity finishes.
    assertNull(screen.player);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void controlButtonsActOnThePlayer() throws Exception {
    final String a = mediaFile("a.mp4");
    final ePlayer screen = launch(link(a)).get();
    waitForReady(screen);

    screen.settingsButton.performClick();
    // Runs the queued main-thread work so the dialog is showing before it is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    final AlertDialog tracks = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(2, tracks.getListView().getCount());
    // Item 0 must disable track type 2 and leave type 1 on, as the next two checks read back from
    // the player's selection parameters.
    shadowOf(tracks).clickOnItem(0);
    assertTrue(((VideoPlayerImpl) screen.player).getSelectionParameters().isTypeDisabled(2));
    assertFalse(((VideoPlayerImpl) screen.player).getSelectionParameters().isTypeDisabled(1));

    screen.fullscreenButton.performClick();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    screen.fullscreenButton.performClick();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    screen.ratioButton.performClick();
    // The stub view starts at resize mode 0, so one click of the ratio button must give 1.
    assertEquals(1, screen.playerView.getResizeMode());
    screen.castButton.performClick();
    final Intent chooser = shadowOf(screen).getNextStartedActivity();
    // The cast button starts a chooser whose wrapped intent carries the playing link as its data.
    assertEquals(a, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
  }

  @Test
  public void takesOverAPreviewOnItsServer() throws Exception {
    final PreviewCache cache = PreviewCache.getInstance();
    for (String url : new String[]{mediaFile("a.mp4"), mediaFile("b.mp4"), mediaFile("c.mp4")}) {
      final HashMap<String, Object> server = new HashMap<>();
      server.put("", url);
      cache.serverList.add(server);
    }
    final String third = cache.serverList.get(2).get("").toString();
    // A filled server list, an index and a ready player make a preview to take over. The launch
    // intent carries no link or servers, so the cache is the only source.
    cache.serverIndex = 2;
    cache.trackSelectionParameters = SelectionParameters.DEFAULT;
    cache.player = new VideoPlayerImpl(new VideoPlayer.Builder(RuntimeEnvironment.getApplication()));
    final ePlayer screen =
        launch(new Intent(RuntimeEnvironment.getApplication(), ePlayer.class)).get();
    waitForReady(screen);

    assertEquals(2, screen.selectedServer);
    assertEquals(third, ePlayer.sourceUrl);
    assertEquals(3, screen.serverList.size());
    // The screen empties the cache's list and clears its player, taking both over so the preview
    // is not reused.
    assertTrue(cache.serverList.isEmpty());
    assertNull(cache.player);
  }

  @Test
  public void canDrawOverlaysAsksForThePermissionWhenMissing() throws Exception {
    final ePlayer screen = launch(link(mediaFile("a.mp4"))).get();

    ShadowSettings.setCanDrawOverlays(false);
    assertFalse(screen.canDrawOverlays());
    // Without the permission the check returns false and starts an activity to ask for it; with
    // it, nothing is started.
    assertTrue(shadowOf(screen).getNextStartedActivity() != null);
    ShadowSettings.setCanDrawOverlays(true);
    assertTrue(screen.canDrawOverlays());
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void parseHeadersPairsNamesWithValues() {
    final HashMap<String, String> headers = SourceConfig.getInstance()
        .parseHeaders(new String[]{"Referer", "https://a.test/", "Origin", "https://b.test", "Cookie"});

    // Entries pair up as name, value; the trailing "Cookie" has no value and is dropped, so five
    // entries give two headers. A null array gives an empty map.
    assertEquals(2, headers.size());
    assertEquals("https://a.test/", headers.get("Referer"));
    assertFalse(headers.containsKey("Cookie"));
    assertTrue(SourceConfig.getInstance().parseHeaders(null).isEmpty());
  }
}
