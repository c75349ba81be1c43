/*
 * Bundles a list of tracker log entries with the earliest record time in milliseconds, held as a
 * nullable Long. Equality and hashing delegate each field to GeckoPigeonUtils, and toList exposes
 * the two fields by position.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;


import kotlin.collections.CollectionsKt;

public final class TrackingStatistics {
    public final Long earliestRecordMillis;
    public final List<TrackerLogEntry> records;

    public TrackingStatistics(Long earliestRecordMillis, List<TrackerLogEntry> records) {
        this.earliestRecordMillis = earliestRecordMillis;
        this.records = records;
    }

    @Override
    public boolean equals(Object o) {
        // Null and any class other than TrackingStatistics are unequal; the check runs before the
        // cast below.
        if (o == null || !o.getClass().equals(TrackingStatistics.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TrackingStatistics other = (TrackingStatistics) o;
        return GeckoPigeonUtils.deepEquals(earliestRecordMillis, other.earliestRecordMillis)
                && GeckoPigeonUtils.deepEquals(records, other.records);
    }
    @Override
    public int hashCode() {
        // Starts from the class hash, then folds in earliestRecordMillis and records with 31,
        // matching the fields equals compares.
        int result = TrackingStatistics.class.hashCode();
        result = 31 * result + GeckoPigeonUtils.deepHash(earliestRecordMillis);
        result = 31 * result + GeckoPigeonUtils.deepHash(records);
        return result;
    }

    /**
     * Index 0 is earliestRecordMillis and index 1 is records; anything reading the list depends on
     * this order.
     */
    public List<Object> toList() {
        return CollectionsKt.listOf(
                earliestRecordMillis, records);
    }

    @Override
    public String toString() {
        return new StringBuilder("TrackingStatistics")
                .append("(")
                .append("earliestRecordMillis=").append(earliestRecordMillis).append(", ")
                .append("records=").append(records)
                .append(")")
                .toString();
    }
}
