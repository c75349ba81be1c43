/*
 * Defines one string-list metric, glean.ping.uploader_capabilities, which is built lazily on the
 * first uploaderCapabilities() call and then shared. Listing "all-pings" attaches it to every
 * ping, and PING lifetime clears it once a ping carrying it is submitted.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringListMetricType;

public final class GleanPing {
    /**
     * The only instance, since the constructor below is private.
     */
    public static final GleanPing INSTANCE = new GleanPing();

    private GleanPing() {}

    // glean.ping.uploader_capabilities
    public final StringListMetricType uploaderCapabilities() { return uploaderCapabilities$delegate.getValue(); }

    // The trailing 32, null are the Kotlin default-argument mask and marker.
    private static final Lazy<StringListMetricType> uploaderCapabilities$delegate = LazyKt__LazyJVMKt.lazy(() ->
            new StringListMetricType(new CommonMetricData(
                "glean.ping",
                "uploader_capabilities",
                CollectionsKt__CollectionsJVMKt.listOf("all-pings"),
                Lifetime.PING,
                false,
                null,
                32,
                null
            ))
    );

}
