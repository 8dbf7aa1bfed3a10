/*
 * Fills the static BlockList sets off the main thread by reading the asset that BlockList.listName
 * names, one line at a time.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*Reads the block list asset: a host a line, or a path segment after a slash*/
public final class BlockListLoader
        extends AsyncTask<Void, Void, Void> {
  private final Context context;

  public BlockListLoader(final Context context) {
    // The application context is kept, so the task does not hold on to the calling Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  protected final Void doInBackground(final Void... unused) {
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(this.context.getAssets().open(BlockList.listName)))) {
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        final String entry = line.trim();
        // A leading slash marks a path, so "/ads" stores "ads" in blockedPaths; lines are trimmed
        // first, and blank ones are skipped.
        if (entry.startsWith("/")) {
          BlockList.blockedPaths.add(entry.substring(1));
        } else if (!entry.isEmpty()) {
          BlockList.blockedHosts.add(entry);
        }
      }
    } catch (IOException exception) {
      // A missing or unreadable asset is only logged, and entries read before the failure stay in
      // the sets.
      Log.e("BlockListLoader", exception.toString());
    }
    return null;
  }
}
