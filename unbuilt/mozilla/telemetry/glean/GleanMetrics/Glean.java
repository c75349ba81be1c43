/*
 * Holds a single event metric that marks a Glean restart. It is created through a Kotlin lazy on
 * the first call to restarted(), and that instance is cached for every later call. Its data puts
 * it in the glean category under the name restarted, sent in all-pings with ping lifetime.
 */
package mozilla.telemetry.glean.GleanMetrics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.NotNull;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.EventMetricType;
import mozilla.telemetry.glean.private_.NoExtras;

public final class Glean {
    @NotNull
    public static final Glean INSTANCE = new Glean();

    private Glean() {}

    private static final Lazy restartedLazy;

    @NotNull
    public final EventMetricType<NoExtras> restarted() {
        return (EventMetricType)restartedLazy.getValue();
    }

    static {
        restartedLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("glean", "restarted", CollectionsKt__CollectionsJVMKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null);
            // The empty extra key list matches the NoExtras type parameter, so no extra fields are
            // declared for this event.
            List extraKeys = CollectionsKt__CollectionsKt.emptyList();
            return new EventMetricType<NoExtras>(data, extraKeys);
        });
    }
}
