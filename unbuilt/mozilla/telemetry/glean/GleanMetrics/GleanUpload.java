/*
 * Declares upload-health metrics: four counters, two memory distributions in kilobytes, two
 * millisecond timing distributions and one counter split by failure label. Each accessor returns a
 * value from a kotlin Lazy, so a metric object is created at its first call and reused after that.
 * Every metric goes into the "health" and "metrics" pings with PING lifetime, so a ping's stored
 * value is cleared when that ping is submitted. The labeled metric is the one that is not fully
 * lazy: its per-label template counter is a plain static built when the class loads.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.SetsKt__SetsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.MemoryUnit;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;
import mozilla.telemetry.glean.private_.MemoryDistributionMetricType;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

/**
 * Final with a private constructor; callers use INSTANCE, and all metric state is static.
 */
public final class GleanUpload {
    /**
     * Built before the static fields below are assigned, which works only because the constructor
     * reads none of them.
     */
    public static final GleanUpload INSTANCE = new GleanUpload();

    private GleanUpload() {}

    // glean.upload.deleted_pings_after_quota_hit
    public final CounterMetricType deletedPingsAfterQuotaHit() { return deletedPingsAfterQuotaHit$delegate.getValue(); }

    // glean.upload.discarded_exceeding_pings_size
    public final MemoryDistributionMetricType discardedExceedingPingsSize() { return discardedExceedingPingsSize$delegate.getValue(); }

    // glean.upload.in_flight_pings_dropped
    public final CounterMetricType inFlightPingsDropped() { return inFlightPingsDropped$delegate.getValue(); }

    // glean.upload.missing_send_ids
    public final CounterMetricType missingSendIds() { return missingSendIds$delegate.getValue(); }

    // glean.upload.pending_pings
    public final CounterMetricType pendingPings() { return pendingPings$delegate.getValue(); }

    // glean.upload.pending_pings_directory_size
    public final MemoryDistributionMetricType pendingPingsDirectorySize() { return pendingPingsDirectorySize$delegate.getValue(); }

    // glean.upload.ping_upload_failure
    public final LabeledMetricType<CounterMetricType> getPingUploadFailure() { return pingUploadFailure$delegate.getValue(); }

    // glean.upload.send_failure
    public final TimingDistributionMetricType sendFailure() { return sendFailure$delegate.getValue(); }

    // glean.upload.send_success
    public final TimingDistributionMetricType sendSuccess() { return sendSuccess$delegate.getValue(); }

    // The trailing 32, null are the Kotlin default-argument mask and marker.
    private static final Lazy<CounterMetricType> deletedPingsAfterQuotaHit$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new CounterMetricType(new CommonMetricData(
                "glean.upload",
                "deleted_pings_after_quota_hit",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * MemoryUnit.KILOBYTE sets the unit of each sample: accumulating 3 records 3 kilobytes, that
     * is 3 × 1024 = 3072 bytes, in the distribution.
     */
    private static final Lazy<MemoryDistributionMetricType> discardedExceedingPingsSize$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new MemoryDistributionMetricType(new CommonMetricData(
                "glean.upload",
                "discarded_exceeding_pings_size",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ),
            MemoryUnit.KILOBYTE
        )
    );

    /**
     * Only the name differs from deletedPingsAfterQuotaHit, so each counter keeps a separate value
     * even though they share category and pings.
     */
    private static final Lazy<CounterMetricType> inFlightPingsDropped$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new CounterMetricType(new CommonMetricData(
                "glean.upload",
                "in_flight_pings_dropped",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * A plain counter like the ones around it; its delegate is independent, so calling
     * missingSendIds() never builds the other metrics.
     */
    private static final Lazy<CounterMetricType> missingSendIds$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new CounterMetricType(new CommonMetricData(
                "glean.upload",
                "missing_send_ids",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * Counter with the same pings and lifetime as the other upload counters, built on the first
     * pendingPings() call.
     */
    private static final Lazy<CounterMetricType> pendingPings$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new CounterMetricType(new CommonMetricData(
                "glean.upload",
                "pending_pings",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * Second kilobyte distribution; it shares unit and pings with discardedExceedingPingsSize but
     * records under its own name, so the two sets of samples never mix.
     */
    private static final Lazy<MemoryDistributionMetricType> pendingPingsDirectorySize$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new MemoryDistributionMetricType(new CommonMetricData(
                "glean.upload",
                "pending_pings_directory_size",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ),
            MemoryUnit.KILOBYTE
        )
    );

    /**
     * Not lazy: it is assigned during class initialization, before any lazy lambda can run, so
     * pingUploadFailure$delegate finds it set. It carries the same category, name, pings and
     * lifetime as the labeled wrapper and acts as the template for each label's counter.
     */
    private static final CounterMetricType pingUploadFailureLabel = new CounterMetricType(new CommonMetricData(
            "glean.upload",
            "ping_upload_failure",
            CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
            Lifetime.PING,
            false,
            null,
            32,
            null
        )
    );

    /**
     * Unlike the other metrics, this one is passed its parts one by one instead of a
     * CommonMetricData. The six-string set fixes the labels the metric accepts, and subMetric
     * points at the eager template above.
     */
    private static final Lazy<LabeledMetricType<CounterMetricType>> pingUploadFailure$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new LabeledMetricType<CounterMetricType>(
            /* disabled */     false,
            /* category */     "glean.upload",
            /* lifetime */     Lifetime.PING,
            /* name */         "ping_upload_failure",
            /* labels */       SetsKt__SetsKt.setOf(new String[]{
        "incapable",
        "recoverable",
        "status_code_4xx",
        "status_code_5xx",
        "status_code_unknown",
        "unrecoverable"
        }),
            /* sendInPings */  CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
            /* subMetric */    GleanUpload.pingUploadFailureLabel
        )
    );

    /**
     * TimeUnit.MILLISECOND is the unit in which this distribution's samples are expressed.
     */
    private static final Lazy<TimingDistributionMetricType> sendFailure$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new TimingDistributionMetricType(new CommonMetricData(
                "glean.upload",
                "send_failure",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ),
            TimeUnit.MILLISECOND
        )
    );

    /**
     * Matches sendFailure in unit, pings and lifetime, so success and failure timings are recorded
     * on the same scale and reported side by side.
     */
    private static final Lazy<TimingDistributionMetricType> sendSuccess$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new TimingDistributionMetricType(new CommonMetricData(
                "glean.upload",
                "send_success",
                CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ),
            TimeUnit.MILLISECOND
        )
    );

}
