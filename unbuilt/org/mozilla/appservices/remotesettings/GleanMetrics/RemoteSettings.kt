/*
 * Declares one lazily built Glean custom distribution under category remote_settings. It is sent
 * only in the sync ping, and its lifetime is the application's rather than a single ping's.
 */
package org.mozilla.appservices.remotesettings.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.HistogramType
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private.CustomDistributionMetricType

public object RemoteSettings {
        /**
         * Values from 0 to 600000 are spread over 10 linearly spaced buckets. The metric object is
         * built on first access and then reused.
         */
        public val uptakeRemotesettings by lazy { CustomDistributionMetricType(
                meta = CommonMetricData(
                        category = "remote_settings",
                        name = "uptake_remotesettings",
                        sendInPings = listOf("sync"),
                        lifetime = Lifetime.APPLICATION,
                        disabled = false,
                        null
                ),
                rangeMin = 0L,
                rangeMax = 600000L,
                bucketCount = 10L,
                histogramType = HistogramType.LINEAR
                ) }
}
