/*
 * Builds either a server-list Intent from the servers property or a VIEW Intent from the url
 * property, and starts ePlayer through the full lifecycle. It then advances about three seconds
 * and prints which player is visible, the server buttons, the source, the spinner, the top text,
 * the web URL and any toasts.
 */
package com.fenritix.player.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/*The start: sends ePlayer the Intent a calling app would, lets it run and prints what the screen shows.
  mvn -q test -Dtest=Launch -Durl=<link>   or   -Dservers='<JSON array of servers>'*/
@RunWith(RobolectricTestRunner.class)
public final class Launch {
  @Test
  public void launch() throws InterruptedException {
    final Intent intent;
    // The servers property wins when both are given, and url defaults to empty.
    if (System.getProperty("servers") != null) {
      /*The server-list extra's key is a hidden string, ""*/
      intent = new Intent(RuntimeEnvironment.getApplication(), ePlayer.class)
          .putExtra("", System.getProperty("servers"));
    } else {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url", "")));
    }
    final ePlayer screen = Robolectric.buildActivity(ePlayer.class, intent).setup().get();
    // Thirty rounds of a 100 ms real sleep plus 100 ms of looper time give both background threads
    // and posted tasks about three seconds.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    System.out.println("player shown: "
        + (screen.webPlayer.getVisibility() == View.VISIBLE ? "web player" : "video player"));
    for (TextView button : screen.serverButtons) {
      System.out.println("server button: " + button.getText()
          + (((Integer) button.getTag()) == screen.selectedServer ? "  [selected]" : ""));
    }
    System.out.println("playing: " + ePlayer.sourceUrl);
    System.out.println("spinner: "
        + (screen.progressBar.getVisibility() == View.VISIBLE ? "shown" : "gone"));
    System.out.println("top text: " + screen.decodeTypeText.getText());
    System.out.println("web player URL: " + shadowOf(screen.webPlayer).getLastLoadedUrl());
    System.out.println("messages: " + ShadowToast.shownToastCount()
        + (ShadowToast.shownToastCount() > 0 ? ", latest: " + ShadowToast.getTextOfLatestToast() : ""));
  }
}
