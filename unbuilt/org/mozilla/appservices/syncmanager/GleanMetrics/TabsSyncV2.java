/*
 * Declares the metrics for the "tabs-sync" ping, all under category "tabs_sync_v2" with
 * Lifetime.PING, so Glean drops each value once that ping is submitted. Class initialization
 * builds the failure_reason string metric and the incoming and outgoing counters right away. Each
 * $delegate instead holds a lambda inside a SynchronizedLazyImpl, which runs it on the first read
 * and caches the result for every later read.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.mozilla.experiments.nimbus.NullVariables$$ExternalSyntheticLambda0;
import org.webrtc.GlUtil;

/**
 * The class is abstract with only static fields, so it is used through the class itself and cannot
 * be instantiated.
 */
public abstract class TabsSyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("tabs_sync_v2", "failure_reason", GlUtil.listOf("tabs-sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * Bytes 3 to 9 continue from the sync file's 1 and 2 on the same NullVariables lambda class,
     * keeping every delegate's byte distinct.
     */
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 3));
    public static final SynchronizedLazyImpl finishedAt$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 4));
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("tabs_sync_v2", "incoming", GlUtil.listOf("tabs-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl incoming$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 5));
    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("tabs_sync_v2", "outgoing", GlUtil.listOf("tabs-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl outgoing$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 6));
    public static final SynchronizedLazyImpl outgoingBatches$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 7));
    public static final SynchronizedLazyImpl startedAt$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 8));
    public static final SynchronizedLazyImpl uid$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 9));
}
