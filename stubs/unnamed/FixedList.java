// Stands in for the player engine's immutable list.
package unnamed;

public final class FixedList {
  private final Object[] items;

  public FixedList(final Object... items) {
    this.items = items;
  }

  public final Object get(final int index) {
    return this.items[index];
  }
}
