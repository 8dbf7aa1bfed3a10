/*
 * Dismisses the dialog stored in InterstitialHelper.current, if any, and clears the field so a
 * second run does nothing.
 */
package unnamed;

public final class DismissTask
        implements Runnable {
  public static final DismissTask INSTANCE = new DismissTask();

  @Override
  public final void run() {
    if (InterstitialHelper.current != null) {
      InterstitialHelper.current.dismiss();
      InterstitialHelper.current = null;
    }
  }
}
