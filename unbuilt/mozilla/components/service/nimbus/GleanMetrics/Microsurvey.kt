/*
 * Defines Glean telemetry event metrics for a microsurvey's lifecycle: shown, dismissed,
 * submitted, privacy notice tapped and confirmation shown. Each metric is paired with an extras
 * class that turns its optional fields into a string map. When an event is recorded, the extras
 * instance supplies the key/value pairs, and the metric's allowed-key list names those same keys.
 * All metrics share one category, the events ping and ping lifetime, so their data is held only
 * until that ping is sent.
 */
package mozilla.components.service.nimbus.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

object Microsurvey {
    /**
     * Carries the survey id for a shown event; a null id is left out of the record rather than
     * written as a value.
     */
    data class ShownExtra(
        val surveyId: String? = null,
    ) : EventExtras {
        /**
         * Builds a fresh map on each call and adds survey_id only when set, so ShownExtra() gives
         * an empty map.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            surveyId?.let { this["survey_id"] = it }
        }
    }

    /**
     * Renames the JVM getter so Java callers use shown() rather than getShown().
     */
    @get:JvmName("shown")
    val shown: EventMetricType<ShownExtra> by lazy {
        // Built once on first access and reused afterwards; by lazy synchronizes that first build
        // by default.
        EventMetricType(
            CommonMetricData(
                category = "microsurvey",
                name = "shown",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf("survey_id"),
        )
    }

    data class DismissButtonTappedExtra(
        val surveyId: String? = null,
    ) : EventExtras {
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            surveyId?.let { this["survey_id"] = it }
        }
    }

    @get:JvmName("dismissButtonTapped")
    val dismissButtonTapped: EventMetricType<DismissButtonTappedExtra> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "microsurvey",
                name = "dismiss_button_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf("survey_id"),
        )
    }

    /**
     * The only extras class here with two fields; each is optional and dropped independently when
     * null.
     */
    data class SubmitButtonTappedExtra(
        val surveyId: String? = null,
        val userSelection: String? = null,
    ) : EventExtras {
        /**
         * SubmitButtonTappedExtra(surveyId = "s1") gives {survey_id=s1}, and adding userSelection
         * = "yes" gives both keys.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            surveyId?.let { this["survey_id"] = it }
            userSelection?.let { this["user_selection"] = it }
        }
    }

    @get:JvmName("submitButtonTapped")
    val submitButtonTapped: EventMetricType<SubmitButtonTappedExtra> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "microsurvey",
                name = "submit_button_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf("survey_id", "user_selection"),
        )
    }

    data class PrivacyNoticeTappedExtra(
        val surveyId: String? = null,
    ) : EventExtras {
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            surveyId?.let { this["survey_id"] = it }
        }
    }

    @get:JvmName("privacyNoticeTapped")
    val privacyNoticeTapped: EventMetricType<PrivacyNoticeTappedExtra> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "microsurvey",
                name = "privacy_notice_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf("survey_id"),
        )
    }

    data class ConfirmationShownExtra(
        val surveyId: String? = null,
    ) : EventExtras {
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            surveyId?.let { this["survey_id"] = it }
        }
    }

    /**
     * Same getter renaming as the other metrics, exposing confirmationShown() to Java.
     */
    @get:JvmName("confirmationShown")
    val confirmationShown: EventMetricType<ConfirmationShownExtra> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "microsurvey",
                name = "confirmation_shown",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf("survey_id"),
        )
    }
}
