/*
 * Lets the user switch whole track types on or off. show lists only the types the current tracks
 * contain, and each checkbox change rebuilds the player's selection parameters with that type
 * disabled or enabled again. hasContent reports whether any of the three types is present at all.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenritix.player.R;

import java.util.Arrays;

/*The track types the player has, each switched on or off*/
public final class TrackDialog
        implements DialogInterface.OnMultiChoiceClickListener {
  /**
   * TYPES and LABELS are parallel arrays, so index i of one matches index i of the other.
   */
  private static final int[] TYPES = {2, 1, 3};
  private static final int[] LABELS = {R.string.track_video, R.string.track_audio,
      R.string.track_text};
  private final VideoPlayer player;
  /**
   * Maps each shown row back to its track type, because rows skip absent types; with only audio
   * and text present, row 0 is type 1 and row 1 is type 3.
   */
  private final int[] shownTypes = new int[TYPES.length];

  public TrackDialog(final VideoPlayer player) {
    this.player = player;
  }

  public static boolean hasContent(final VideoPlayer player) {
    for (int type : TYPES) {
      if (player.getCurrentTracks().containsType(type)) {
        return true;
      }
    }
    return false;
  }

  public final void show(final Context context) {
    final String[] labels = new String[TYPES.length];
    final boolean[] enabled = new boolean[TYPES.length];
    int count = 0;
    for (int i = 0; i < TYPES.length; i++) {
      if (this.player.getCurrentTracks().containsType(TYPES[i])) {
        this.shownTypes[count] = TYPES[i];
        labels[count] = context.getString(LABELS[i]);
        // A row starts checked unless its type is currently disabled.
        enabled[count++] = !this.player.getSelectionParameters().isTypeDisabled(TYPES[i]);
      }
    }
    // The arrays are cut to count, so rows are added only for the types that are present.
    new AlertDialog.Builder(context)
        .setMultiChoiceItems(Arrays.copyOf(labels, count), Arrays.copyOf(enabled, count), this)
        .show();
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
    // Starts from a copy of the current parameters, so every other setting stays as it was.
    final SelectionParameters.Builder builder =
        new SelectionParameters.Builder(this.player.getSelectionParameters().toBundle());
    builder.setTrackTypeDisabled(this.shownTypes[which], !isChecked);
    this.player.setSelectionParameters(new SelectionParameters(builder));
  }
}
