/*
 * Defines two lazily built Glean event metrics in category fxa_tab_v2, both sent in the sync ping
 * with ping lifetime. Each is typed by its own extras class, ReceivedExtra or SentExtra, alongside
 * its list of allowed extra keys.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private.EventMetricType

public object FxaTabV2 {
        /**
         * Received events may carry flow_id, reason and stream_id, while sent events omit reason.
         */
        public val received by lazy { EventMetricType<ReceivedExtra>(
                meta = CommonMetricData(
                        category = "fxa_tab_v2",
                        name = "received",
                        sendInPings = listOf("sync"),
                        lifetime = Lifetime.PING,
                        disabled = false,
                        null,
                        true
                ),
                allowedExtraKeys = listOf("flow_id", "reason", "stream_id")
                ) }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first readers still share a single
         * instance.
         */
        public val sent by lazy { EventMetricType<SentExtra>(
                meta = CommonMetricData(
                        category = "fxa_tab_v2",
                        name = "sent",
                        sendInPings = listOf("sync"),
                        lifetime = Lifetime.PING,
                        disabled = false,
                        null,
                        true
                ),
                allowedExtraKeys = listOf("flow_id", "stream_id")
                ) }
}
