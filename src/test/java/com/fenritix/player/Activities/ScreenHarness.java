/*
 * Base for the screen tests. Each test gets fresh static state, a temporary folder for media files
 * and, on first use, a local HTTP server that records request user agents. Intents are built as a
 * single link or as a JSON server list and launched through Robolectric's full setup, and tests
 * then poll with waitFor or waitForReady.
 */
package com.fenritix.player.Activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.InterstitialHelper;
import unnamed.PreviewCache;

/*Starts ePlayer as a calling app would, with a local HTTP server and media files to play*/
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenHarness {
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();
  /*User agents of the requests the server got*/
  public final List<String> agents = Collections.synchronizedList(new ArrayList<>());
  private HttpServer server;

  @Before
  public final void resetStatics() {
    // Statics outlive a single test in the same process, so they are reset before every test;
    // otherwise one test's source, ad counts or cached player would carry into the next.
    ePlayer.sourceArgs = new String[0];
    ePlayer.userAgent = "";
    ePlayer.sourceUrl = "";
    IronSource.interstitialReady = false;
    IronSource.loadRequests = 0;
    IronSource.shownInterstitials = 0;
    InterstitialHelper.current = null;
    PreviewCache.getInstance().player = null;
    PreviewCache.getInstance().serverList.clear();
  }

  @After
  public final void stopServer() {
    if (this.server != null) {
      // Stops at once, without waiting for open exchanges.
      this.server.stop(0);
    }
  }

  /*Paths with "missing" answer 404; the query is the content type*/
  public final String serve(final String pathAndQuery) throws IOException {
    if (this.server == null) {
      // Port 0 lets the system pick a free port, which is read back through getAddress.
      this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      this.server.createContext("/", exchange -> {
        // Records each request's User-Agent in arrival order; this runs on the server's own
        // thread, hence the synchronized list.
        this.agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
        final String type = exchange.getRequestURI().getQuery();
        exchange.getResponseHeaders().add("Content-Type", type == null ? "video/mp4" : type);
        // A length of -1 sends no body; /missing.mp4 gets 404, while /clip?video/x-unknown gets
        // 200 with type video/x-unknown.
        exchange.sendResponseHeaders(
            exchange.getRequestURI().getPath().contains("missing") ? 404 : 200, -1);
        exchange.close();
      });
      this.server.start();
    }
    return "http://127.0.0.1:" + this.server.getAddress().getPort() + pathAndQuery;
  }

  public final String mediaFile(final String name) throws IOException {
    // Creates an empty file in the temporary folder and returns its file URI; asking for the same
    // name twice in one test throws.
    return Uri.fromFile(this.folder.newFile(name)).toString();
  }

  public static ActivityController<ePlayer> launch(final Intent intent) {
    // setup runs create, start, postCreate, resume and visible in that order.
    return Robolectric.buildActivity(ePlayer.class, intent).setup();
  }

  public static ActivityController<ePlayer> launchWith(final Intent intent, final Bundle state) {
    // Passes the saved bundle to create and to the state restore, as when a screen is recreated.
    return Robolectric.buildActivity(ePlayer.class, intent).setup(state);
  }

  public static Intent link(final String url) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  /*The server list and its fields use the hidden keys, all ""*/
  public static Intent servers(final String... urls) {
    final List<HashMap<String, String>> list = new ArrayList<>();
    for (String url : urls) {
      final HashMap<String, String> server = new HashMap<>();
      // Each entry is a one-field map, and Gson turns the list into a JSON array of objects.
      server.put("", url);
      list.add(server);
    }
    return new Intent(RuntimeEnvironment.getApplication(), ePlayer.class)
        .putExtra("", new Gson().toJson(list));
  }

  /*Runs the main looper's due messages one at a time while background work goes on*/
  public static void waitFor(final BooleanSupplier condition) {
    // Allows five seconds of real time, after which the test fails.
    final long deadline = System.currentTimeMillis() + 5000L;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        fail("condition not reached");
      }
      // When nothing is due it yields, so background threads such as the player's can progress;
      // otherwise it runs exactly one task and checks the condition again.
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        Thread.yield();
      } else {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
  }

  /*Ready: the spinner is gone and the player has tracks to choose*/
  public static void waitForReady(final ePlayer screen) {
    waitFor(() -> screen.progressBar.getVisibility() == View.GONE && screen.settingsButton.isEnabled());
  }
}
