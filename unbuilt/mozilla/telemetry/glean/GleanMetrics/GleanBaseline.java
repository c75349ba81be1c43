/*
 * Provides the baseline duration as a timespan metric in seconds. It is built lazily on the first
 * call to duration() and reused after that. Its metric data places it in the glean.baseline
 * category and sends it only in the baseline ping, with ping lifetime.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import org.jetbrains.annotations.NotNull;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.TimespanMetricType;

public final class GleanBaseline {
    @NotNull
    public static final GleanBaseline INSTANCE = new GleanBaseline();

    private GleanBaseline() {}

    private static final Lazy durationLazy;

    @NotNull
    public final TimespanMetricType duration() {
        return (TimespanMetricType)durationLazy.getValue();
    }

    static {
        durationLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("glean.baseline", "duration", CollectionsKt__CollectionsJVMKt.listOf("baseline"), Lifetime.PING, false, null, 32, null);
            // Timespans recorded by this metric are expressed in this unit.
            TimeUnit timeUnit = TimeUnit.SECOND;
            return new TimespanMetricType(data, timeUnit);
        });
    }
}
