/*
 * Declares the metrics for the "history-sync" ping, all with category "history_sync_v2" and
 * Lifetime.PING, so each value lasts only until that ping goes out. Static initialization builds
 * the failure_reason string metric and the incoming and outgoing counters immediately. Each
 * $delegate value is instead computed by its lambda on the first read through SynchronizedLazyImpl
 * and reused afterwards.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.webrtc.GlUtil;

public abstract class HistorySyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("history_sync_v2", "failure_reason", GlUtil.listOf("history-sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * These delegates use FxaTabV2 lambda bytes 14 to 20, and the logins file picks up at 21, so
     * each delegate's byte stays distinct.
     */
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 14));
    public static final SynchronizedLazyImpl finishedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 15));
    /**
     * Glean identifies a metric by category plus name, here history_sync_v2 and incoming, so each
     * name must stay distinct within its category.
     */
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("history_sync_v2", "incoming", GlUtil.listOf("history-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl incoming$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 16));
    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("history_sync_v2", "outgoing", GlUtil.listOf("history-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl outgoing$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 17));
    public static final SynchronizedLazyImpl outgoingBatches$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 18));
    public static final SynchronizedLazyImpl startedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 19));
    public static final SynchronizedLazyImpl uid$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 20));
}
