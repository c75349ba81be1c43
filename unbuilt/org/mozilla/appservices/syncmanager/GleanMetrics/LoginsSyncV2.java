/*
 * Declares the metrics for the "logins-sync" ping under category "logins_sync_v2", each with
 * Lifetime.PING. The failure_reason string metric and the incoming and outgoing counters exist as
 * soon as the class initializes. The other values sit behind SynchronizedLazyImpl delegates, whose
 * lambdas run once on the first read, even under concurrent reads; after that the stored result is
 * returned.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.webrtc.GlUtil;

public abstract class LoginsSyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("logins_sync_v2", "failure_reason", GlUtil.listOf("logins-sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * Bytes 21 to 27 continue the FxaTabV2 lambda values after the history file's 14 to 20,
     * keeping every delegate's byte distinct.
     */
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 21));
    public static final SynchronizedLazyImpl finishedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 22));
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("logins_sync_v2", "incoming", GlUtil.listOf("logins-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl incoming$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 23));
    /**
     * The ping name "logins-sync" uses a hyphen while the category "logins_sync_v2" uses
     * underscores. The two are separate literals, and neither is derived from the other.
     */
    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("logins_sync_v2", "outgoing", GlUtil.listOf("logins-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl outgoing$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 24));
    public static final SynchronizedLazyImpl outgoingBatches$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 25));
    public static final SynchronizedLazyImpl startedAt$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 26));
    public static final SynchronizedLazyImpl uid$delegate = new SynchronizedLazyImpl(new FxaTabV2$$ExternalSyntheticLambda0((byte) 27));
}
