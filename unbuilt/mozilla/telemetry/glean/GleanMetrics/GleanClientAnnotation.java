/*
 * Exposes one string metric, experimentation_id, in the glean.client.annotation category. It is
 * built lazily on the first call and then shared. It is sent in all-pings and uses application
 * lifetime, rather than the ping lifetime that the other metric objects here use.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import org.jetbrains.annotations.NotNull;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringMetricType;

public final class GleanClientAnnotation {
    @NotNull
    public static final GleanClientAnnotation INSTANCE = new GleanClientAnnotation();

    private GleanClientAnnotation() {}

    private static final Lazy experimentationIdLazy;

    @NotNull
    public final StringMetricType experimentationId() {
        return (StringMetricType)experimentationIdLazy.getValue();
    }

    static {
        experimentationIdLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("glean.client.annotation", "experimentation_id", CollectionsKt__CollectionsJVMKt.listOf("all-pings"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
    }
}
