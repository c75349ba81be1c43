/*
 * Declares the metrics for the overall "sync" ping: one eager failure_reason string metric under
 * category "sync_v2" with Lifetime.PING, and two SynchronizedLazyImpl delegates that build their
 * values on the first read.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.mozilla.experiments.nimbus.NullVariables$$ExternalSyntheticLambda0;
import org.webrtc.GlUtil;

public abstract class SyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("sync_v2", "failure_reason", GlUtil.listOf("sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * This file uses NullVariables lambda bytes 1 and 2, and the tabs file continues from 3.
     */
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 1));
    public static final SynchronizedLazyImpl syncUuid$delegate = new SynchronizedLazyImpl(new NullVariables$$ExternalSyntheticLambda0((byte) 2));
}
