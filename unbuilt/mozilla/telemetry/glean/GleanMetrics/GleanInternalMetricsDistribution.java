/*
 * Holds one string metric, glean.internal.metrics.distribution.name, which is built on the first
 * name() call and reused after that. It has USER lifetime and goes only into the
 * "glean_internal_info" ping, the same settings as the attribution metrics.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringMetricType;

public final class GleanInternalMetricsDistribution {
    /**
     * Created before name$delegate is assigned; the empty constructor keeps that order harmless.
     */
    public static final GleanInternalMetricsDistribution INSTANCE = new GleanInternalMetricsDistribution();

    private GleanInternalMetricsDistribution() {}

    // glean.internal.metrics.distribution.name
    public final StringMetricType name() { return name$delegate.getValue(); }

    // The trailing 32, null are the Kotlin default-argument mask and marker.
    private static final Lazy<StringMetricType> name$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringMetricType(new CommonMetricData(
                "glean.internal.metrics.distribution",
                "name",
                CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"),
                Lifetime.USER,
                false,
                null,
                32,
                null
            ))
    );

}
