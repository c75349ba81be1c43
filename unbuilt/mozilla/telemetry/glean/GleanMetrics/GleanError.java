/*
 * Defines Glean's error reporting metrics. There are four labeled counters, for invalid label,
 * overflow, state and value errors, and two plain counters, for io and preinit task overflow. The
 * static initializer builds each labeled metric's inner CounterMetricType eagerly. It then wraps
 * that counter in a LabeledMetricType, which is created only on the first getter call through a
 * Kotlin lazy. The two plain counters are fully lazy. Each getter returns the same cached object
 * on every call.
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
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;

public final class GleanError {
    @NotNull
    public static final GleanError INSTANCE = new GleanError();

    private GleanError() {}

    /**
     * Inner counter that is handed to the invalid_label labeled metric. It is assigned in the
     * static block before its lazy wrapper can run.
     */
    private static final CounterMetricType invalidLabelLabel;
    private static final Lazy invalidLabelLazy;

    @NotNull
    public final LabeledMetricType<CounterMetricType> getInvalidLabel() {
        return (LabeledMetricType)invalidLabelLazy.getValue();
    }

    /**
     * Same pattern as invalidLabelLabel, applied to invalid_overflow.
     */
    private static final CounterMetricType invalidOverflowLabel;
    private static final Lazy invalidOverflowLazy;

    @NotNull
    public final LabeledMetricType<CounterMetricType> getInvalidOverflow() {
        return (LabeledMetricType)invalidOverflowLazy.getValue();
    }

    /**
     * Same pattern as invalidLabelLabel, applied to invalid_state.
     */
    private static final CounterMetricType invalidStateLabel;
    private static final Lazy invalidStateLazy;

    @NotNull
    public final LabeledMetricType<CounterMetricType> getInvalidState() {
        return (LabeledMetricType)invalidStateLazy.getValue();
    }

    /**
     * Same pattern as invalidLabelLabel, applied to invalid_value.
     */
    private static final CounterMetricType invalidValueLabel;
    private static final Lazy invalidValueLazy;

    @NotNull
    public final LabeledMetricType<CounterMetricType> getInvalidValue() {
        return (LabeledMetricType)invalidValueLazy.getValue();
    }

    private static final Lazy ioLazy;

    @NotNull
    public final CounterMetricType io() {
        return (CounterMetricType)ioLazy.getValue();
    }

    private static final Lazy preinitTasksOverflowLazy;

    @NotNull
    public final CounterMetricType preinitTasksOverflow() {
        return (CounterMetricType)preinitTasksOverflowLazy.getValue();
    }

    static {
        // The inner counter field must be assigned before the lazy lambda reads it. The lambda
        // reads the static field, not this local variable.
        CommonMetricData data = new CommonMetricData("glean.error", "invalid_label", CollectionsKt__CollectionsJVMKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null);
        invalidLabelLabel = new CounterMetricType(data);
        invalidLabelLazy = LazyKt__LazyJVMKt.lazy(() -> {
            String namespace = "glean.error";
            String name = "invalid_label";
            List sendInPings = CollectionsKt__CollectionsJVMKt.listOf("all-pings");
            // The wrapper's namespace, name, lifetime and pings match the inner counter's data
            // built above.
            return new LabeledMetricType(false, namespace, Lifetime.PING, name, null, sendInPings, invalidLabelLabel);
        });
        // The local data variable is reused for each remaining label counter. Each
        // CounterMetricType is built from it straight away, so reassigning the variable does not
        // change the counters built earlier.
        data = new CommonMetricData("glean.error", "invalid_overflow", CollectionsKt__CollectionsJVMKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null);
        invalidOverflowLabel = new CounterMetricType(data);
        invalidOverflowLazy = LazyKt__LazyJVMKt.lazy(() -> {
            String namespace = "glean.error";
            String name = "invalid_overflow";
            List sendInPings = CollectionsKt__CollectionsJVMKt.listOf("all-pings");
            return new LabeledMetricType(false, namespace, Lifetime.PING, name, null, sendInPings, invalidOverflowLabel);
        });
        data = new CommonMetricData("glean.error", "invalid_state", CollectionsKt__CollectionsJVMKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null);
        invalidStateLabel = new CounterMetricType(data);
        invalidStateLazy = LazyKt__LazyJVMKt.lazy(() -> {
            String namespace = "glean.error";
            String name = "invalid_state";
            List sendInPings = CollectionsKt__CollectionsJVMKt.listOf("all-pings");
            return new LabeledMetricType(false, namespace, Lifetime.PING, name, null, sendInPings, invalidStateLabel);
        });
        data = new CommonMetricData("glean.error", "invalid_value", CollectionsKt__CollectionsJVMKt.listOf("all-pings"), Lifetime.PING, false, null, 32, null);
        invalidValueLabel = new CounterMetricType(data);
        invalidValueLazy = LazyKt__LazyJVMKt.lazy(() -> {
            String namespace = "glean.error";
            String name = "invalid_value";
            List sendInPings = CollectionsKt__CollectionsJVMKt.listOf("all-pings");
            return new LabeledMetricType(false, namespace, Lifetime.PING, name, null, sendInPings, invalidValueLabel);
        });
        ioLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Unlike the labeled metrics, io is sent in the health and metrics pings rather than
            // in all-pings.
            CommonMetricData ioData = new CommonMetricData("glean.error", "io", CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, false, null, 32, null);
            return new CounterMetricType(ioData);
        });
        preinitTasksOverflowLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Uses the same pings and lifetime as io. The whole counter, including its data, is
            // built only on the first call.
            CommonMetricData overflowData = new CommonMetricData("glean.error", "preinit_tasks_overflow", CollectionsKt__CollectionsKt.listOf(new String[]{"health", "metrics"}), Lifetime.PING, false, null, 32, null);
            return new CounterMetricType(overflowData);
        });
    }
}
