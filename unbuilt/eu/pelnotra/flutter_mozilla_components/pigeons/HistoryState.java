/*
 * Holds navigation history as an immutable value: a list of items, a current position and
 * back/forward flags. equals and hashCode cover all four fields in the same order. The constructor
 * checks none of them against each other, so currentIndex is not verified to lie inside items, and
 * the flags are not derived from it.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

public final class HistoryState {
  /**
   * Raw list stored by reference without copying, so later changes through the caller's list alter
   * this value and its hash.
   */
  public final List items;
  public final long currentIndex;
  public final boolean canGoBack;
  public final boolean canGoForward;

  public HistoryState(
      List items,
      long currentIndex,
      boolean canGoBack,
      boolean canGoForward) {
    this.items = items;
    this.currentIndex = currentIndex;
    this.canGoBack = canGoBack;
    this.canGoForward = canGoForward;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistoryState.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistoryState that = (HistoryState) o;
    // items is compared first, then the three primitives, each boxed before the call.
    return TextStreamsKt.deepEquals(items, that.items)
        && TextStreamsKt.deepEquals(currentIndex, that.currentIndex)
        && TextStreamsKt.deepEquals(canGoBack, that.canGoBack)
        && TextStreamsKt.deepEquals(canGoForward, that.canGoForward);
  }

  @Override
  public int hashCode() {
    // With class hash c, each field is folded in as 31 * result + hash, in the order items,
    // currentIndex, canGoBack, canGoForward.
    int result = HistoryState.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(items);
    result = 31 * result + TextStreamsKt.deepHash(currentIndex);
    result = 31 * result + TextStreamsKt.deepHash(canGoBack);
    result = 31 * result + TextStreamsKt.deepHash(canGoForward);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryState(items=" + items
        + ", currentIndex=" + currentIndex
        + ", canGoBack=" + canGoBack
        + ", canGoForward=" + canGoForward + ")";
  }
}
