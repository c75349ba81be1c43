/*
 * Declares validation metrics: a counter, a labeled counter and two millisecond timing
 * distributions, each behind a Lazy accessor on the single instance. foregroundCount goes only to
 * the "metrics" ping, pingsSubmitted goes to "baseline", "health" and "metrics", and the two
 * timings go to "health" and "metrics"; all of them use PING lifetime. As in the upload metrics,
 * the labeled counter's template sub-metric is a plain static built at class load, before its lazy
 * wrapper can run. Each metric is created at its first accessor call and then reused.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.CollectionsKt__CollectionsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

/**
 * Final with a private constructor, so INSTANCE is the only object and the metrics live in static
 * fields.
 */
public final class GleanValidation {
    /**
     * Assigned ahead of the static fields below; the empty constructor means it needs none of
     * them.
     */
    public static final GleanValidation INSTANCE = new GleanValidation();

    private GleanValidation() {}

    // glean.validation.foreground_count
    public final CounterMetricType foregroundCount() { return foregroundCount$delegate.getValue(); }

    // glean.validation.pings_submitted
    public final LabeledMetricType<CounterMetricType> getPingsSubmitted() { return pingsSubmitted$delegate.getValue(); }

    // glean.validation.shutdown_dispatcher_wait
    public final TimingDistributionMetricType shutdownDispatcherWait() { return shutdownDispatcherWait$delegate.getValue(); }

    // glean.validation.shutdown_wait
    public final TimingDistributionMetricType shutdownWait() { return shutdownWait$delegate.getValue(); }

    // The trailing 32, null are the Kotlin default-argument mask and marker.
    private static final Lazy<CounterMetricType> foregroundCount$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new CounterMetricType(new CommonMetricData(
                "glean.validation",
                "foreground_count",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * Eager template counter for the labeled metric below; its ping list has three entries,
     * matching the wrapper's sendInPings.
     */
    private static final CounterMetricType pingsSubmittedLabel = new CounterMetricType(new CommonMetricData(
            "glean.validation",
            "pings_submitted",
            CollectionsKt__CollectionsKt.listOf(new String[]{"baseline", "health", "metrics"}),
            Lifetime.PING,
            false,
            null,
            32,
            null
        )
    );

    /**
     * Labels are null here, unlike ping_upload_failure, so no fixed label set is given and the
     * labels are not checked against a list.
     */
    private static final Lazy<LabeledMetricType<CounterMetricType>> pingsSubmitted$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new LabeledMetricType<CounterMetricType>(
            /* disabled */     false,
            /* category */     "glean.validation",
            /* lifetime */     Lifetime.PING,
            /* name */         "pings_submitted",
            /* labels */       null,
            /* sendInPings */  CollectionsKt__CollectionsKt.listOf(new String[]{"baseline", "health", "metrics"}),
            /* subMetric */    GleanValidation.pingsSubmittedLabel
        )
    );

    /**
     * Millisecond timing distribution sent in "health" and "metrics"; it is built only when
     * shutdownDispatcherWait() is first called.
     */
    private static final Lazy<TimingDistributionMetricType> shutdownDispatcherWait$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new TimingDistributionMetricType(new CommonMetricData(
                "glean.validation",
                "shutdown_dispatcher_wait",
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
     * Same unit, pings and lifetime as shutdownDispatcherWait; the name alone keeps the two
     * timings apart.
     */
    private static final Lazy<TimingDistributionMetricType> shutdownWait$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new TimingDistributionMetricType(new CommonMetricData(
                "glean.validation",
                "shutdown_wait",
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
