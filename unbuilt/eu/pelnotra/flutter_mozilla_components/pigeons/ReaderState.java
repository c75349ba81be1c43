/*
 * Snapshot of reader-view state as an immutable value: four booleans, two URL strings and an
 * optional scroll offset. It has field-wise equals, hashCode and toString but no list conversion
 * of its own.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class ReaderState  {
  public final boolean readerable;

  public final boolean active;

  public final boolean checkRequired;

  public final boolean connectRequired;

  public final String baseUrl;

  public final String activeUrl;

  /**
   * This is the only boxed field, so unlike the four flags it can be null; toString then prints
   * null for it.
   */
  public final Long scrollY;

  /**
   * Parameters follow field order, and the four booleans are adjacent, so mixing them up compiles
   * and goes unnoticed.
   */
  public ReaderState(boolean readerable, boolean active, boolean checkRequired, boolean connectRequired, String baseUrl, String activeUrl, Long scrollY) {
    this.readerable = readerable;
    this.active = active;
    this.checkRequired = checkRequired;
    this.connectRequired = connectRequired;
    this.baseUrl = baseUrl;
    this.activeUrl = activeUrl;
    this.scrollY = scrollY;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(ReaderState.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ReaderState that = (ReaderState)o;
    // All seven fields must match; comparison stops at the first mismatch, so flag differences are
    // caught before the strings and scrollY are looked at.
    return TextStreamsKt.deepEquals(readerable, that.readerable)
      && TextStreamsKt.deepEquals(active, that.active)
      && TextStreamsKt.deepEquals(checkRequired, that.checkRequired)
      && TextStreamsKt.deepEquals(connectRequired, that.connectRequired)
      && TextStreamsKt.deepEquals(baseUrl, that.baseUrl)
      && TextStreamsKt.deepEquals(activeUrl, that.activeUrl)
      && TextStreamsKt.deepEquals(scrollY, that.scrollY);
  }

  @Override
  public final int hashCode() {
    // Folds the same seven fields as equals, which keeps equal states on equal hashes.
    int result = ReaderState.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(readerable);
    result = 31 * result + TextStreamsKt.deepHash(active);
    result = 31 * result + TextStreamsKt.deepHash(checkRequired);
    result = 31 * result + TextStreamsKt.deepHash(connectRequired);
    result = 31 * result + TextStreamsKt.deepHash(baseUrl);
    result = 31 * result + TextStreamsKt.deepHash(activeUrl);
    return 31 * result + TextStreamsKt.deepHash(scrollY);
  }

  @Override
  public final String toString() {
    return "ReaderState(readerable=" + readerable + ", active=" + active + ", checkRequired=" + checkRequired
      + ", connectRequired=" + connectRequired + ", baseUrl=" + baseUrl + ", activeUrl=" + activeUrl
      + ", scrollY=" + scrollY + ")";
  }
}
