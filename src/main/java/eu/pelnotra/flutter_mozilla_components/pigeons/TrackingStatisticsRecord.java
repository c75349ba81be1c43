/*
 * Carries one immutable tracking-statistics entry (a category, a count and a date string) and
 * turns it into a positional list, or compares, hashes and prints it by value.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;


public final class TrackingStatisticsRecord {
  public final @NonNull TrackingStatisticsType type;

  public final long count;

  public final @NonNull String date;

  public TrackingStatisticsRecord(
      @NonNull TrackingStatisticsType type, long count, @NonNull String date) {
    this.type = type;
    this.count = count;
    this.date = date;
  }

  /**
   * Returns a new list with type, count and date at indexes 0, 1 and 2. The list carries no names,
   * so position alone ties each value to its field.
   */
  @NonNull
  public List<Object> toList() {
    ArrayList<Object> toListResult = new ArrayList<>(3);
    toListResult.add(type);
    toListResult.add(count);
    toListResult.add(date);
    return toListResult;
  }

  @Override
  public boolean equals(Object o) {
    // A null or any other class gives false before any field is read. After that, the fields are
    // compared in declaration order and the && chain stops at the first mismatch.
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TrackingStatisticsRecord other = (TrackingStatisticsRecord) o;
    return GeckoPigeonUtils.deepEquals(type, other.type)
        && GeckoPigeonUtils.deepEquals(count, other.count)
        && GeckoPigeonUtils.deepEquals(date, other.date);
  }

  @Override
  public int hashCode() {
    // Starts from the class's identity hash, which may differ between runs, then folds in each
    // field as 31 * result + hash in declaration order, so swapping two fields changes the result.
    int result = TrackingStatisticsRecord.class.hashCode();
    result = 31 * result + GeckoPigeonUtils.deepHash(type);
    result = 31 * result + GeckoPigeonUtils.deepHash(count);
    result = 31 * result + GeckoPigeonUtils.deepHash(date);
    return result;
  }

  @Override
  public String toString() {
    return "TrackingStatisticsRecord(type=" + type + ", count=" + count + ", date=" + date + ")";
  }
}
