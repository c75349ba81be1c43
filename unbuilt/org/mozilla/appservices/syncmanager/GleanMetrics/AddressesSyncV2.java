/*
 * Declares the telemetry metrics for the "addresses-sync" ping, all under category
 * "addresses_sync_v2" with Lifetime.PING, so Glean keeps each value only until that ping is sent.
 * The failure_reason string metric and the incoming and outgoing counters are built eagerly when
 * the class initializes. Each $delegate field instead wraps a lambda in a SynchronizedLazyImpl,
 * which produces its value on the first read and caches it.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.SynchronizedLazyImpl;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.UniffiLib$$ExternalSyntheticLambda0;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

import org.webrtc.GlUtil;

/**
 * The class is abstract and holds only static fields, so callers reach the metrics through the
 * class itself and cannot create an instance.
 */
public abstract class AddressesSyncV2 {
    public static final StringMetricType failureReasonLabel = new StringMetricType(new CommonMetricData("addresses_sync_v2", "failure_reason", GlUtil.listOf("addresses-sync"), Lifetime.PING, false, null, false, 32, null));
    /**
     * The byte passed to the lambda is the only difference between these delegates. The values 20
     * to 26 used here do not repeat among the other files' uses of the same lambda class.
     */
    public static final SynchronizedLazyImpl failureReason$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 20));
    public static final SynchronizedLazyImpl finishedAt$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 21));
    public static final CounterMetricType incomingLabel = new CounterMetricType(new CommonMetricData("addresses_sync_v2", "incoming", GlUtil.listOf("addresses-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl incoming$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 22));
    public static final CounterMetricType outgoingLabel = new CounterMetricType(new CommonMetricData("addresses_sync_v2", "outgoing", GlUtil.listOf("addresses-sync"), Lifetime.PING, false, null, false, 32, null));
    public static final SynchronizedLazyImpl outgoing$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 23));
    public static final SynchronizedLazyImpl outgoingBatches$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 24));
    public static final SynchronizedLazyImpl startedAt$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 25));
    public static final SynchronizedLazyImpl uid$delegate = new SynchronizedLazyImpl(new UniffiLib$$ExternalSyntheticLambda0((byte) 26));
}
