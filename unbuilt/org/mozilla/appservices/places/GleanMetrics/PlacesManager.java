/*
 * Declares the telemetry for the places manager. It has read and write query counters and labeled
 * error counters for reads and writes. It also has a memory distribution of database size after
 * maintenance. Timing distributions cover the whole maintenance run and its checkpoint, optimize,
 * prune and vacuum steps. Every metric is in the "places_manager" category, sent in the "metrics"
 * ping with ping lifetime. Each metric is wrapped in a static Lazy and built on first access
 * through its accessor. The two label templates are the exception: they are built during class
 * initialization and later handed to the labeled counters.
 */
package org.mozilla.appservices.places.GleanMetrics;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.SetsKt__SetsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.MemoryUnit;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;
import mozilla.telemetry.glean.private_.MemoryDistributionMetricType;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

public final class PlacesManager {

    public final static PlacesManager INSTANCE = new PlacesManager();

    /**
     * Each Lazy here uses Kotlin's synchronized default, so concurrent first calls to an accessor
     * still build a single metric object that all callers share.
     */
    public final static Lazy dbSizeAfterMaintenance$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::dbSizeAfterMaintenance_delegate$lambda$0);

    public final static Lazy readQueryCount$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::readQueryCount_delegate$lambda$0);

    /**
     * Per-label counter template for getReadQueryErrorCount; it is built eagerly, before the Lazy
     * that reads it, and shares its category and name with the labeled metric it backs.
     */
    public final static CounterMetricType readQueryErrorCountLabel = new CounterMetricType(
        new CommonMetricData(
            "places_manager",
            "read_query_error_count",
            CollectionsKt__CollectionsJVMKt.listOf("metrics"),
            Lifetime.PING,
            false,
            (String)null,
            32,
            (Object)null));

    public final static Lazy readQueryErrorCount$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::readQueryErrorCount_delegate$lambda$0);

    /**
     * The four per-step maintenance timings and the overall runMaintenanceTime are independent
     * distributions; none is computed from another, so each must be recorded by its own caller.
     */
    public final static Lazy runMaintenanceChkPntTime$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::runMaintenanceChkPntTime_delegate$lambda$0);

    public final static Lazy runMaintenanceOptimizeTime$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::runMaintenanceOptimizeTime_delegate$lambda$0);

    public final static Lazy runMaintenancePruneTime$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::runMaintenancePruneTime_delegate$lambda$0);

    public final static Lazy runMaintenanceTime$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::runMaintenanceTime_delegate$lambda$0);

    public final static Lazy runMaintenanceVacuumTime$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::runMaintenanceVacuumTime_delegate$lambda$0);

    public final static Lazy writeQueryCount$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::writeQueryCount_delegate$lambda$0);

    /**
     * Template for the write error labels; it is kept apart from the read template, so read and
     * write errors accumulate under different metric names.
     */
    public final static CounterMetricType writeQueryErrorCountLabel = new CounterMetricType(
        new CommonMetricData(
            "places_manager",
            "write_query_error_count",
            CollectionsKt__CollectionsJVMKt.listOf("metrics"),
            Lifetime.PING,
            false,
            (String)null,
            32,
            (Object)null));

    public final static Lazy writeQueryErrorCount$delegate = LazyKt__LazyJVMKt.lazy(PlacesManager::writeQueryErrorCount_delegate$lambda$0);

    /**
     * The size of the database after maintenance was run (in KB).
     */
    public final MemoryDistributionMetricType dbSizeAfterMaintenance() {
        // The cast holds because the initializer returns a MemoryDistributionMetricType; every
        // accessor in this class follows the same pattern with its own matching cast.
        return (MemoryDistributionMetricType)this.dbSizeAfterMaintenance$delegate.getValue();
    }

    /**
     * Samples are taken in kilobytes, per MemoryUnit.KILOBYTE, so a size known in bytes must be
     * converted first; for example, 2,097,152 bytes is recorded as 2048.
     */
    public static final MemoryDistributionMetricType dbSizeAfterMaintenance_delegate$lambda$0() {
        return new MemoryDistributionMetricType(
            new CommonMetricData(
                "places_manager",
                "db_size_after_maintenance",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null),
            MemoryUnit.KILOBYTE);
    }

    /**
     * The number of read queries.
     */
    public final CounterMetricType readQueryCount() {
        return (CounterMetricType)this.readQueryCount$delegate.getValue();
    }

    /**
     * Counts read queries only; failed reads are also counted by kind in getReadQueryErrorCount,
     * under a separate metric name.
     */
    public static final CounterMetricType readQueryCount_delegate$lambda$0() {
        return new CounterMetricType(
            new CommonMetricData(
                "places_manager",
                "read_query_count",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null));
    }

    /**
     * Errors by type triggered by read queries.
     */
    public final LabeledMetricType getReadQueryErrorCount() {
        return (LabeledMetricType)this.readQueryErrorCount$delegate.getValue();
    }

    /**
     * Runs on the first getReadQueryErrorCount call, after class initialization has assigned
     * readQueryErrorCountLabel, and wraps that template with the category, lifetime, name, labels
     * and ping list.
     */
    public static final LabeledMetricType readQueryErrorCount_delegate$lambda$0() {
        CounterMetricType readQueryErrorCountLabel = PlacesManager.readQueryErrorCountLabel;
        Lifetime lifetime = Lifetime.PING;
        List list = CollectionsKt__CollectionsJVMKt.listOf("metrics");
        // Only two labels are allowed for read errors; operation_interrupted and url_parse_failed
        // also appear in the write set, but the two labeled metrics count them separately.
        Set set = SetsKt__SetsKt.setOf(new String[]{"operation_interrupted", "url_parse_failed"});
        return new LabeledMetricType(false, "places_manager", lifetime, "read_query_error_count", set, (List)list, (CounterMetricType)readQueryErrorCountLabel);
    }

    /**
     * The time to run the checkpoint during maintenance (in MS).
     */
    public final TimingDistributionMetricType runMaintenanceChkPntTime() {
        return (TimingDistributionMetricType)this.runMaintenanceChkPntTime$delegate.getValue();
    }

    /**
     * Every timing distribution in this class declares TimeUnit.MILLISECOND, which matches the
     * "(in MS)" notes on their accessors.
     */
    public static final TimingDistributionMetricType runMaintenanceChkPntTime_delegate$lambda$0() {
        return new TimingDistributionMetricType(
            new CommonMetricData(
                "places_manager",
                "run_maintenance_chk_pnt_time",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null),
            TimeUnit.MILLISECOND);
    }

    /**
     * The time to run optimize during maintenance (in MS).
     */
    public final TimingDistributionMetricType runMaintenanceOptimizeTime() {
        return (TimingDistributionMetricType)this.runMaintenanceOptimizeTime$delegate.getValue();
    }

    public static final TimingDistributionMetricType runMaintenanceOptimizeTime_delegate$lambda$0() {
        return new TimingDistributionMetricType(
            new CommonMetricData(
                "places_manager",
                "run_maintenance_optimize_time",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null),
            TimeUnit.MILLISECOND);
    }

    /**
     * The time to run prune during maintenance (in MS).
     */
    public final TimingDistributionMetricType runMaintenancePruneTime() {
        return (TimingDistributionMetricType)this.runMaintenancePruneTime$delegate.getValue();
    }

    public static final TimingDistributionMetricType runMaintenancePruneTime_delegate$lambda$0() {
        return new TimingDistributionMetricType(
            new CommonMetricData(
                "places_manager",
                "run_maintenance_prune_time",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null),
            TimeUnit.MILLISECOND);
    }

    /**
     * The time to run maintenance (in MS).
     */
    public final TimingDistributionMetricType runMaintenanceTime() {
        return (TimingDistributionMetricType)this.runMaintenanceTime$delegate.getValue();
    }

    /**
     * Measures the whole maintenance run as one sample, apart from the per-step timings recorded
     * around it.
     */
    public static final TimingDistributionMetricType runMaintenanceTime_delegate$lambda$0() {
        return new TimingDistributionMetricType(
            new CommonMetricData(
                "places_manager",
                "run_maintenance_time",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null),
            TimeUnit.MILLISECOND);
    }

    /**
     * The time to run vacuum during maintenance (in MS).
     */
    public final TimingDistributionMetricType runMaintenanceVacuumTime() {
        return (TimingDistributionMetricType)this.runMaintenanceVacuumTime$delegate.getValue();
    }

    /**
     * The last of the per-step timings; it is built the same way as the others, with only the
     * metric name changed.
     */
    public static final TimingDistributionMetricType runMaintenanceVacuumTime_delegate$lambda$0() {
        return new TimingDistributionMetricType(
            new CommonMetricData(
                "places_manager",
                "run_maintenance_vacuum_time",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null),
            TimeUnit.MILLISECOND);
    }

    /**
     * The number of write queries.
     */
    public final CounterMetricType writeQueryCount() {
        return (CounterMetricType)this.writeQueryCount$delegate.getValue();
    }

    /**
     * Counts write queries; failures are counted by kind in getWriteQueryErrorCount, under its own
     * metric name.
     */
    public static final CounterMetricType writeQueryCount_delegate$lambda$0() {
        return new CounterMetricType(
            new CommonMetricData(
                "places_manager",
                "write_query_count",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null));
    }

    /**
     * Errors by type triggered by write queries.
     */
    public final LabeledMetricType getWriteQueryErrorCount() {
        return (LabeledMetricType)this.writeQueryErrorCount$delegate.getValue();
    }

    /**
     * Built the same way as the read error counter, but with the write template and eleven labels;
     * LabeledMetricType receives the template last, after the label set and the ping list.
     */
    public static final LabeledMetricType writeQueryErrorCount_delegate$lambda$0() {
        CounterMetricType writeQueryErrorCountLabel = PlacesManager.writeQueryErrorCountLabel;
        Lifetime lifetime = Lifetime.PING;
        List list = CollectionsKt__CollectionsJVMKt.listOf("metrics");
        // The eleven allowed labels are fixed once the Lazy runs; setOf builds a set, so a label
        // repeated in this array would appear in it only once.
        Set set = SetsKt__SetsKt.setOf(new String[]{"bookmarks_corruption", "cannot_update_root", "invalid_bookmark_update", "invalid_parent", "json_parse_failed", "operation_interrupted", "places_connection_busy", "unexpected_places_exception", "unknown_bookmark_item", "url_parse_failed", "url_too_long"});
        return new LabeledMetricType(false, "places_manager", lifetime, "write_query_error_count", set, (List)list, (CounterMetricType)writeQueryErrorCountLabel);
    }
}
