// Stands in for the player engine's subtitle cue list.
package unnamed;

public final class CueSet {
  public static final CueSet EMPTY = new CueSet();
}
