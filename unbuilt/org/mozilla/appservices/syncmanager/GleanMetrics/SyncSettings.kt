/*
 * Holds the two sync_settings event metrics, each built lazily on first access and sent in the
 * events ping with ping lifetime. FxaTabV2Lambda produces the same definitions for code 28 and for
 * any unmatched code.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private.EventMetricType
import mozilla.telemetry.glean.private.NoExtras

public object SyncSettings {
        /**
         * NoExtras together with an empty key list means open_menu events carry no extra data.
         */
        public val openMenu by lazy { EventMetricType<NoExtras>(
                meta = CommonMetricData(
                        category = "sync_settings",
                        name = "open_menu",
                        sendInPings = listOf("events"),
                        lifetime = Lifetime.PING,
                        disabled = false,
                        null,
                        true
                ),
                allowedExtraKeys = listOf()
                ) }

        /**
         * Save events may record disabled_engines and enabled_engines, typed through SaveExtra.
         */
        public val save by lazy { EventMetricType<SaveExtra>(
                meta = CommonMetricData(
                        category = "sync_settings",
                        name = "save",
                        sendInPings = listOf("events"),
                        lifetime = Lifetime.PING,
                        disabled = false,
                        null,
                        true
                ),
                allowedExtraKeys = listOf("disabled_engines", "enabled_engines")
                ) }
}
