/*
 * A page's full-screen request adds the page's view to playerParent, filling it; the matching hide
 * removes that view and reports back through the saved callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.fenritix.player.Activities.ePlayer;

/*A page's full-screen video shows over the player*/
public final class PlayerChromeClient
        extends WebChromeClient {
  private final ePlayer activity;
  private View customView;
  private CustomViewCallback callback;

  public PlayerChromeClient(final ePlayer activity) {
    this.activity = activity;
  }

  @Override
  public final void onShowCustomView(final View view, final CustomViewCallback callback) {
    this.customView = view;
    this.callback = callback;
    this.activity.playerParent.addView(view, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public final void onHideCustomView() {
    // Expects an earlier onShowCustomView, whose saved view and callback are used here.
    this.activity.playerParent.removeView(this.customView);
    this.customView = null;
    // Tells WebView the custom view is gone, as the WebChromeClient contract expects.
    this.callback.onCustomViewHidden();
  }
}
