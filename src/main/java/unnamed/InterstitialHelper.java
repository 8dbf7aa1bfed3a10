package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialHelper {
  /*The loading dialog of the ad being asked for*/
  public static Dialog current;
  /**
   * Main looper, so posted callbacks may touch views.
   */
  public static final Handler handler = new Handler(Looper.getMainLooper());
  public final Status status = new Status();

  public static final class Status {
    /*1: premium, no ads*/
    public int state;

    /**
     * Any value but 1, the default 0 included, gets ads.
     */
    public final int getState() {
      return this.state;
    }
  }
}
