/*
 * Immutable result of a match count: the ordinal of the active match, the number of matches and
 * whether counting is done, with equals, hashCode and toString covering all three fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class FindResultState {
  /**
   * Primitive fields, so none of the three can be null.
   */
  public final long activeMatchOrdinal;

  public final long numberOfMatches;

  public final boolean isDoneCounting;

  public FindResultState(long activeMatchOrdinal, long numberOfMatches, boolean isDoneCounting) {
    this.activeMatchOrdinal = activeMatchOrdinal;
    this.numberOfMatches = numberOfMatches;
    this.isDoneCounting = isDoneCounting;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof FindResultState)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    FindResultState other = (FindResultState) o;
    // The long and boolean fields are autoboxed to be passed to deepEquals.
    return TextStreamsKt.deepEquals(this.activeMatchOrdinal, other.activeMatchOrdinal)
      && TextStreamsKt.deepEquals(this.numberOfMatches, other.numberOfMatches)
      && TextStreamsKt.deepEquals(this.isDoneCounting, other.isDoneCounting);
  }

  @Override
  public int hashCode() {
    int result = getClass().hashCode();
    // Boxed the same way for deepHash and folded in the order activeMatchOrdinal, numberOfMatches,
    // isDoneCounting.
    result = 31 * result + TextStreamsKt.deepHash(activeMatchOrdinal);
    result = 31 * result + TextStreamsKt.deepHash(numberOfMatches);
    result = 31 * result + TextStreamsKt.deepHash(isDoneCounting);
    return result;
  }

  @Override
  public String toString() {
    return "FindResultState(activeMatchOrdinal=" + activeMatchOrdinal + ", numberOfMatches=" + numberOfMatches + ", isDoneCounting=" + isDoneCounting + ")";
  }
}
