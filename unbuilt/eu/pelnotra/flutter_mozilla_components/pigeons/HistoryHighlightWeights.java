/*
 * Holds two double weights, viewTime and frequency, as an immutable value with field-wise equality
 * and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class HistoryHighlightWeights {
  public final double viewTime;
  public final double frequency;

  public HistoryHighlightWeights(double viewTime, double frequency) {
    this.viewTime = viewTime;
    this.frequency = frequency;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistoryHighlightWeights.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistoryHighlightWeights that = (HistoryHighlightWeights) o;
    // Both doubles are boxed to Double before the comparison.
    return TextStreamsKt.deepEquals(viewTime, that.viewTime)
        && TextStreamsKt.deepEquals(frequency, that.frequency);
  }

  @Override
  public int hashCode() {
    // With class hash c, the result is 961*c + 31*h(viewTime) + h(frequency), in wrapping int
    // arithmetic.
    int result = HistoryHighlightWeights.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(viewTime);
    result = 31 * result + TextStreamsKt.deepHash(frequency);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryHighlightWeights(viewTime=" + viewTime + ", frequency=" + frequency + ")";
  }
}
