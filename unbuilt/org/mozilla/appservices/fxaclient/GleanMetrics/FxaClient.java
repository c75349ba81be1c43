/*
 * Declares two counters in the "fxa_client" category, both sent in the "metrics" ping with ping
 * lifetime. The operation counter is a plain counter built lazily. The error counter is a labeled
 * counter with a fixed set of six labels. Its per-label template, errorCountLabel, is built
 * eagerly during class initialization. Accessors go through static Lazy holders, so each metric
 * object is created once, on first access.
 */
package org.mozilla.appservices.fxaclient.GleanMetrics;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.SetsKt__SetsKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.LabeledMetricType;

public final class FxaClient {

    public final static FxaClient INSTANCE = new FxaClient();

    /**
     * Template counter for the labeled metric; it carries the same category and name as
     * error_count and is handed to LabeledMetricType rather than recorded directly.
     */
    public final static CounterMetricType errorCountLabel = new CounterMetricType(
        new CommonMetricData(
            "fxa_client",
            "error_count",
            CollectionsKt__CollectionsJVMKt.listOf("metrics"),
            Lifetime.PING,
            false,
            (String)null,
            32,
            (Object)null));

    public final static Lazy errorCount$delegate = LazyKt__LazyJVMKt.lazy(FxaClient::errorCount_delegate$lambda$0);

    public final static Lazy operationCount$delegate = LazyKt__LazyJVMKt.lazy(FxaClient::operationCount_delegate$lambda$0);

    /**
     * Detailed error counts, labeled by error kind.
     */
    public final LabeledMetricType getErrorCount() {
        return (LabeledMetricType)this.errorCount$delegate.getValue();
    }

    /**
     * Runs only on the first getErrorCount call, after class initialization has assigned
     * errorCountLabel, so the template passed on is the eagerly built counter.
     */
    public static final LabeledMetricType errorCount_delegate$lambda$0() {
        CounterMetricType errorCountLabel = FxaClient.errorCountLabel;
        Lifetime lifetime = Lifetime.PING;
        List list = CollectionsKt__CollectionsJVMKt.listOf("metrics");
        // The six allowed labels are fixed when the Lazy first runs, so the set cannot change for
        // the life of the process.
        Set set = SetsKt__SetsKt.setOf(new String[]{"authentication", "fxa_other", "network", "no_existing_auth_flow", "origin_mismatch", "unexpected"});
        return new LabeledMetricType(false, "fxa_client", lifetime, "error_count", set, (List)list, (CounterMetricType)errorCountLabel);
    }

    /**
     * Operation counts
     */
    public final CounterMetricType operationCount() {
        return (CounterMetricType)this.operationCount$delegate.getValue();
    }

    /**
     * A plain counter with no labels, so every recorded operation adds to one total rather than to
     * a per-kind count.
     */
    public static final CounterMetricType operationCount_delegate$lambda$0() {
        return new CounterMetricType(
            new CommonMetricData(
                "fxa_client",
                "operation_count",
                CollectionsKt__CollectionsJVMKt.listOf("metrics"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null));
    }
}
