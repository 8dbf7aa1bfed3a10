/*
 * Robolectric tests of ePlayer's web path. Setting the static sourceArgs to the flag header pair
 * before launch makes the screen load the link in its WebView and hide the native player view. One
 * test checks the loaded URL and extra headers, JavaScript, and the request filter, which answers
 * BlockList hosts and paths with an empty body and records each verdict per URL. It also checks
 * the handling of links off the page and the progress bar. The other checks that page video goes
 * into the player's parent and that a touch toggles the top bar.
 */
package com.fenritix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import unnamed.BlockList;

public final class WebPlayerTest
        extends ScreenHarness {
  /**
   * A bare GET request with no headers, enough for shouldInterceptRequest, which these tests drive
   * only through getUrl.
   */
  private static WebResourceRequest request(final String url) {
    return new WebResourceRequest() {
      public Uri getUrl() {
        return Uri.parse(url);
      }

      public boolean isForMainFrame() {
        return false;
      }

      public boolean isRedirect() {
        return false;
      }

      public boolean hasGesture() {
        return false;
      }

      public String getMethod() {
        return "GET";
      }

      public Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
      }
    };
  }

  /*With the hidden keys, the web flag is the header "" with the value ""*/
  private ePlayer launchWebPlayer() {
    // Set before launch, since the screen reads these static args while it starts.
    ePlayer.sourceArgs = new String[]{"", ""};
    return launch(link("https://player.test/embed")).get();
  }

  @Test
  public void flaggedSourceOpensInTheWebPlayerThatBlocksListedRequests() throws Exception {
    // Emptied first so that the wait below proves the list shipped with the app is loaded while
    // the screen starts.
    BlockList.blockedHosts.clear();
    BlockList.blockedPaths.clear();
    final ePlayer screen = launchWebPlayer();

    assertEquals(View.VISIBLE, screen.webPlayer.getVisibility());
    assertEquals(View.GONE, screen.playerView.getVisibility());
    assertEquals("https://player.test/embed", shadowOf(screen.webPlayer).getLastLoadedUrl());
    assertEquals(Collections.singletonMap("", ""),
        shadowOf(screen.webPlayer).getLastAdditionalHttpHeaders());
    assertTrue(screen.webPlayer.getSettings().getJavaScriptEnabled());

    /*The block list that ships with the app is loaded at start*/
    waitFor(() -> BlockList.isBlockedHost("doubleclick.net") && BlockList.blockedPaths.contains("pop.js"));
    final ePlayer.PlayerWebViewClient client =
        (ePlayer.PlayerWebViewClient) shadowOf(screen.webPlayer).getWebViewClient();
    for (String url : new String[]{"https://doubleclick.net/ad", "https://ad.doubleclick.net/ad",
        "https://cdn.test/js/pop.js"}) {
      // Each blocked URL gets a response with no data. The sub-domain ad.doubleclick.net is caught
      // by the host rule, and pop.js by the path rule. The verdict true is cached under the URL.
      assertEquals(0, client.shouldInterceptRequest(screen.webPlayer, request(url)).getData().available());
      assertEquals(true, client.requestCache.get(url));
    }
    client.shouldInterceptRequest(screen.webPlayer, request("https://cdn.test/js/player.js"));
    // A URL that passes is still cached, with false, so a repeat request skips the list lookup.
    assertEquals(false, client.requestCache.get("https://cdn.test/js/player.js"));

    // Returning true stops the WebView from following a link away from the player page.
    assertTrue(client.shouldOverrideUrlLoading(screen.webPlayer, "https://elsewhere.test/"));
    client.onPageStarted(screen.webPlayer, "https://player.test/embed", null);
    assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
    client.onPageFinished(screen.webPlayer, "https://player.test/embed");
    assertEquals(View.GONE, screen.progressBar.getVisibility());
  }

  @Test
  public void pageVideoGoesFullScreenAndTouchesToggleTheTopBar() {
    final ePlayer screen = launchWebPlayer();
    final WebChromeClient chrome = shadowOf(screen.webPlayer).getWebChromeClient();
    final View video = new View(screen);

    chrome.onShowCustomView(video, () -> { });
    // The page's full-screen video is put into the player's parent, and hiding it takes it out
    // again.
    assertEquals(screen.playerParent, video.getParent());
    chrome.onHideCustomView();
    assertNull(video.getParent());

    final int before = screen.topBar.getVisibility();
    screen.webPlayer.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0));
    // A touch flips the top bar, so the check reads its state first and expects the other one
    // whichever way it started.
    assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, screen.topBar.getVisibility());
  }
}
