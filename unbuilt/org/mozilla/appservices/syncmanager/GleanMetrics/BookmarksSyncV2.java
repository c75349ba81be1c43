/*
 * Declares the metrics for the "bookmarks-sync" ping under category "bookmarks_sync_v2": the same
 * set as the addresses file plus a remote_tree_problems counter. The counter and string metric
 * objects are created during class initialization, in declaration order. Each $delegate is a
 * SynchronizedLazyImpl, so its lambda runs once, on the first read, even when several threads read
 * at once, and later reads return the cached result.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.UniffiLib$$ExternalSyntheticLambda0;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.webrtc.GlUtil;

public abstract class BookmarksSyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("bookmarks_sync_v2", "failure_reason", GlUtil.listOf("bookmarks-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 27));
    public static final SynchronizedLazyImpl finishedAt$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 28));
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("bookmarks_sync_v2", "incoming", GlUtil.listOf("bookmarks-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl incoming$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 29));
    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("bookmarks_sync_v2", "outgoing", GlUtil.listOf("bookmarks-sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * From here on, the delegates take their lambdas from FxaTabV2$$ExternalSyntheticLambda0
     * instead of the UniffiLib one, starting that class's byte values at 1. The UniffiLib values
     * 27 to 29 above continue straight on from the addresses file's 20 to 26.
     */
    public static final SynchronizedLazyImpl outgoing$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 1));
    public static final SynchronizedLazyImpl outgoingBatches$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 2));
    /**
     * This counter has Lifetime.PING, so Glean clears it after each bookmarks-sync ping is
     * submitted, just like the incoming and outgoing counters.
     */
    public static final CounterMetricType remoteTreeProblemsLabel = new CounterMetricType(new CommonMetricData("bookmarks_sync_v2", "remote_tree_problems", GlUtil.listOf("bookmarks-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl remoteTreeProblems$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 3));
    public static final SynchronizedLazyImpl startedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 4));
    public static final SynchronizedLazyImpl uid$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 5));
}
