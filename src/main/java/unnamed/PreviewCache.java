/*
 * A single shared instance holds playback state as public fields that other classes set and read;
 * the tests clear player and serverList before each run.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/*What the preview window hands over to the full player*/
public final class PreviewCache {
  private static final PreviewCache INSTANCE = new PreviewCache();
  public final ArrayList<HashMap<String, Object>> serverList = new ArrayList<>();
  public ViewGroup container;
  public View controllerView;
  public VideoPlayer player;
  /**
   * The array and the strings start empty rather than null.
   */
  public String[] sourceArgs = new String[0];
  public String userAgent = "";
  public TrackSelectorHelper trackSelector;
  public SelectionParameters trackSelectionParameters;
  public String sourceUrl = "";
  public int serverIndex;

  public static PreviewCache getInstance() {
    return INSTANCE;
  }
}
