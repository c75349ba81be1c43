/*
 * Exposes five string metrics in the glean.internal.metrics.attribution category, each reached
 * through an accessor on the single shared instance. Every accessor reads a kotlin Lazy, so the
 * StringMetricType and its CommonMetricData are built on the first call and the same object is
 * returned after that. All five share category, ping list and USER lifetime and differ only in
 * name, so recording into one never touches another. No call order is needed: whichever accessor
 * runs first builds only its own metric.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringMetricType;

/**
 * Final with a private constructor, so INSTANCE is the only object; the metric state sits in
 * static fields, not in the instance.
 */
public final class GleanInternalMetricsAttribution {
    /**
     * Assigned before the static delegate fields below it; this is harmless only because the
     * constructor reads none of them.
     */
    public static final GleanInternalMetricsAttribution INSTANCE = new GleanInternalMetricsAttribution();

    private GleanInternalMetricsAttribution() {}

    // glean.internal.metrics.attribution.campaign
    public final StringMetricType campaign() { return campaign$delegate.getValue(); }

    // glean.internal.metrics.attribution.content
    public final StringMetricType content() { return content$delegate.getValue(); }

    // glean.internal.metrics.attribution.medium
    public final StringMetricType medium() { return medium$delegate.getValue(); }

    // glean.internal.metrics.attribution.source
    public final StringMetricType source() { return source$delegate.getValue(); }

    // glean.internal.metrics.attribution.term
    public final StringMetricType term() { return term$delegate.getValue(); }

    // The trailing 32, null are the Kotlin default-argument mask and marker.
    private static final Lazy<StringMetricType> campaign$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringMetricType(new CommonMetricData(
                "glean.internal.metrics.attribution",
                "campaign",
                CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"),
                Lifetime.USER,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * Same arguments as campaign apart from the name; with "glean_internal_info" as the only entry
     * in the ping list, the value is sent only in that ping.
     */
    private static final Lazy<StringMetricType> content$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringMetricType(new CommonMetricData(
                "glean.internal.metrics.attribution",
                "content",
                CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"),
                Lifetime.USER,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * USER lifetime keeps the recorded string across ping submissions instead of clearing it each
     * time a ping is sent.
     */
    private static final Lazy<StringMetricType> medium$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringMetricType(new CommonMetricData(
                "glean.internal.metrics.attribution",
                "medium",
                CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"),
                Lifetime.USER,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * The kotlin Lazy used here runs its lambda at most once, so concurrent first calls to
     * source() still get one shared metric object.
     */
    private static final Lazy<StringMetricType> source$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringMetricType(new CommonMetricData(
                "glean.internal.metrics.attribution",
                "source",
                CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"),
                Lifetime.USER,
                false,
                null,
                32,
                null
            ))
    );

    /**
     * Last of the five; like the others it is created only when term() is first called, so unused
     * metrics cost nothing.
     */
    private static final Lazy<StringMetricType> term$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringMetricType(new CommonMetricData(
                "glean.internal.metrics.attribution",
                "term",
                CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"),
                Lifetime.USER,
                false,
                null,
                32,
                null
            ))
    );

}
