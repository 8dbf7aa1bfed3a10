/*
 * Builds an unstyled progress dialog, a spinner followed by a message, and ties the player
 * screen's loading dialog to that screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenritix.player.Activities.ePlayer;

public final class DialogHelper {
  private final ePlayer activity;

  public DialogHelper(final ePlayer activity) {
    this.activity = activity;
  }

  /*A spinner and a message, kept open by touches outside it*/
  public static AlertDialog createDialog(final Context context, final String message) {
    final LinearLayout content = new LinearLayout(context);
    content.setGravity(Gravity.CENTER_VERTICAL);
    // The 48-pixel padding keeps the spinner and text off the dialog's edges, and the text gets a
    // further 48-pixel gap from the spinner.
    content.setPadding(48, 48, 48, 48);
    content.addView(new ProgressBar(context));
    final TextView text = new TextView(context);
    text.setText(message);
    text.setPadding(48, 0, 0, 0);
    content.addView(text);
    final AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
    // Cancelable is left at its default, so the back key can still close it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /*The loading dialog belongs to the player screen*/
  public final void start() {
    this.activity.loadingDialog.setOwnerActivity(this.activity);
  }
}
