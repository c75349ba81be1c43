/*
 * Declares the metrics sent in the "creditcards-sync" ping, every one under category
 * "creditcards_sync_v2" with Lifetime.PING. Eager fields hold the failure_reason string metric and
 * the incoming and outgoing counters. The $delegate fields defer their values to a
 * SynchronizedLazyImpl, which runs its lambda on the first read and caches the result.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.webrtc.GlUtil;

/**
 * Only static members, reached through the abstract class without an instance.
 */
public abstract class CreditcardsSyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("creditcards_sync_v2", "failure_reason", GlUtil.listOf("creditcards-sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * Bytes 6 to 12 follow on from the bookmarks file's 1 to 5 for the same FxaTabV2 lambda class,
     * so no two delegates using that class share a value.
     */
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 6));
    public static final SynchronizedLazyImpl finishedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 7));
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("creditcards_sync_v2", "incoming", GlUtil.listOf("creditcards-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl incoming$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 8));
    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("creditcards_sync_v2", "outgoing", GlUtil.listOf("creditcards-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl outgoing$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 9));
    public static final SynchronizedLazyImpl outgoingBatches$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 10));
    public static final SynchronizedLazyImpl startedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 11));
    public static final SynchronizedLazyImpl uid$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 12));
}
