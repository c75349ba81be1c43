/*
 * Pairs the readerable and active flags as an immutable value that is compared, hashed and printed
 * field by field.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class ReaderableState  {
  public final boolean readerable;

  public final boolean active;

  public ReaderableState(boolean readerable, boolean active) {
    this.readerable = readerable;
    this.active = active;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(ReaderableState.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ReaderableState that = (ReaderableState)o;
    // Both flags must match; a readerable mismatch returns false without checking active.
    return TextStreamsKt.deepEquals(readerable, that.readerable)
      && TextStreamsKt.deepEquals(active, that.active);
  }

  @Override
  public final int hashCode() {
    // Worked fold: with seed s and flag hashes a and b, the result is 31*(31*s + a) + b, wrapping
    // on int overflow.
    int result = ReaderableState.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(readerable);
    return 31 * result + TextStreamsKt.deepHash(active);
  }

  @Override
  public final String toString() {
    return "ReaderableState(readerable=" + readerable + ", active=" + active + ")";
  }
}
