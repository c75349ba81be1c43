/*
 * Declares the telemetry event metrics recorded under the nimbus_events category, one lazily built
 * property per event, most of them paired with a data class that holds that event's optional
 * extras. Each extras class is the type argument of exactly one metric, and its toExtraRecord
 * turns the non-null fields into a string map under snake_case keys. The second constructor
 * argument of each metric lists those same keys, so a field added to an extras class needs a
 * matching entry in its metric's list. Metric objects are created on first access and then shared
 * by every caller.
 */
package org.mozilla.experiments.nimbus.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * A singleton holding lazy properties, so each metric below is built at most once per process,
 * under the synchronized default mode of Kotlin's lazy delegate.
 */
object NimbusEvents {
    /**
     * All three fields must be passed at construction, though any of them may be null.
     */
    data class ActivationExtra(
        val branch: String?,
        val experiment: String?,
        val featureId: String?
    ) : EventExtras {
        /**
         * Builds a new map on each call and adds a key only when its field is non-null;
         * ActivationExtra("control", null, "menu") yields {branch=control, feature_id=menu}, and
         * three nulls yield an empty map.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
            // The property featureId is written under feature_id, the spelling used in the
            // activation key list.
            if (featureId != null) this["feature_id"] = featureId
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: true
     * - lifetime: Ping
     * - name: activation
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("activation")
    val activation: EventMetricType<ActivationExtra> by lazy {
        // Built with disabled set to true, as is enrollmentStatus, while every other metric here
        // is enabled; the key list names the three keys ActivationExtra can emit.
        EventMetricType<ActivationExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "activation",
                sendInPings = listOf("events"),
                disabled = true
            ),
            listOf(
                "branch", "experiment", "feature_id"
            )
        )
    }

    /**
     * Carries no feature key, so disqualification records at most two extras.
     */
    data class DisqualificationExtra(
        val branch: String?,
        val experiment: String?
    ) : EventExtras {
        /**
         * Uses the same null-skipping conversion as the other extras: DisqualificationExtra(null,
         * "exp-a") gives {experiment=exp-a}.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: disqualification
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("disqualification")
    val disqualification: EventMetricType<DisqualificationExtra> by lazy {
        // The two listed keys match the two that DisqualificationExtra can write.
        EventMetricType<DisqualificationExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "disqualification",
                sendInPings = listOf("events"),
                disabled = false
            ),
            listOf(
                "branch", "experiment"
            )
        )
    }

    /**
     * The reason field is a free string that is stored as given, with no check against a fixed set
     * of values.
     */
    data class EnrollFailedExtra(
        val branch: String?,
        val experiment: String?,
        val reason: String?
    ) : EventExtras {
        /**
         * A failure with only a reason, EnrollFailedExtra(null, null, "x"), still records
         * {reason=x}.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
            if (reason != null) this["reason"] = reason
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: enroll_failed
     * - category: nimbus_events
     * - sendInPings: [background-update, events]
     */
    @get:JvmName("enrollFailed")
    val enrollFailed: EventMetricType<EnrollFailedExtra> by lazy {
        // Assigned to both the background-update and events pings, where most metrics here name
        // only events.
        EventMetricType<EnrollFailedExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "enroll_failed",
                sendInPings = listOf("background-update", "events"),
                disabled = false
            ),
            listOf(
                "branch", "experiment", "reason"
            )
        )
    }

    /**
     * Unlike most extras classes here, every field defaults to null, so callers may name only the
     * fields they have; EnrollmentExtra() converts to an empty map.
     */
    data class EnrollmentExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val experimentType: String? = null
    ) : EventExtras {
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
            // The property experimentType is written under experiment_type, matching the
            // enrollment key list.
            if (experimentType != null) this["experiment_type"] = experimentType
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: enrollment
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("enrollment")
    val enrollment: EventMetricType<EnrollmentExtra> by lazy {
        // The key list has three entries, one for each field of EnrollmentExtra.
        EventMetricType<EnrollmentExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "enrollment",
                sendInPings = listOf("events"),
                disabled = false
            ),
            listOf(
                "branch", "experiment", "experiment_type"
            )
        )
    }

    /**
     * Six independent nullable fields, so a record may hold any subset of the six keys, from none
     * to all.
     */
    data class EnrollmentStatusExtra(
        val branch: String?,
        val conflictSlug: String?,
        val errorString: String?,
        val reason: String?,
        val slug: String?,
        val status: String?
    ) : EventExtras {
        /**
         * mutableMapOf keeps insertion order, so keys appear in field order;
         * EnrollmentStatusExtra(null, "b", null, "r", "a", "s") gives {conflict_slug=b, reason=r,
         * slug=a, status=s}.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (conflictSlug != null) this["conflict_slug"] = conflictSlug
            if (errorString != null) this["error_string"] = errorString
            if (reason != null) this["reason"] = reason
            if (slug != null) this["slug"] = slug
            if (status != null) this["status"] = status
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: true
     * - lifetime: Ping
     * - name: enrollment_status
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("enrollmentStatus")
    val enrollmentStatus: EventMetricType<EnrollmentStatusExtra> by lazy {
        // Disabled like activation; the six listed keys use the same spelling that toExtraRecord
        // writes.
        EventMetricType<EnrollmentStatusExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "enrollment_status",
                sendInPings = listOf("events"),
                disabled = true
            ),
            listOf(
                "branch", "conflict_slug", "error_string", "reason", "slug", "status"
            )
        )
    }

    /**
     * Has the same fields and keys as ActivationExtra but is a distinct type, and exposure accepts
     * only this one.
     */
    data class ExposureExtra(
        val branch: String?,
        val experiment: String?,
        val featureId: String?
    ) : EventExtras {
        /**
         * feature_id is written here exactly as in ActivationExtra, so both events share that key
         * name.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
            if (featureId != null) this["feature_id"] = featureId
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: exposure
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("exposure")
    val exposure: EventMetricType<ExposureExtra> by lazy {
        // Enabled, unlike activation, even though both declare the same three keys.
        EventMetricType<ExposureExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "exposure",
                sendInPings = listOf("events"),
                disabled = false
            ),
            listOf(
                "branch", "experiment", "feature_id"
            )
        )
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: is_ready
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("isReady")
    val isReady: EventMetricType<NoExtras> by lazy {
        // Typed with NoExtras and given an empty key list, so this event carries only its name and
        // no extra data.
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "is_ready",
                sendInPings = listOf("events"),
                disabled = false
            ),
            listOf(
            )
        )
    }

    /**
     * Four fields; partId adds the one key that no other extras class here has.
     */
    data class MalformedFeatureExtra(
        val branch: String?,
        val experiment: String?,
        val featureId: String?,
        val partId: String?
    ) : EventExtras {
        /**
         * A null partId leaves part_id out of the map instead of writing an empty value.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
            if (featureId != null) this["feature_id"] = featureId
            if (partId != null) this["part_id"] = partId
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: malformed_feature
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("malformedFeature")
    val malformedFeature: EventMetricType<MalformedFeatureExtra> by lazy {
        // The key list has four entries, one for each field of MalformedFeatureExtra.
        EventMetricType<MalformedFeatureExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "malformed_feature",
                sendInPings = listOf("events"),
                disabled = false
            ),
            listOf(
                "branch", "experiment", "feature_id", "part_id"
            )
        )
    }

    /**
     * Has no branch field, unlike the other enrollment-related extras.
     */
    data class UnenrollFailedExtra(
        val experiment: String?,
        val reason: String?
    ) : EventExtras {
        /**
         * At most two keys are written, experiment and reason.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (experiment != null) this["experiment"] = experiment
            if (reason != null) this["reason"] = reason
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: unenroll_failed
     * - category: nimbus_events
     * - sendInPings: [background-update, events]
     */
    @get:JvmName("unenrollFailed")
    val unenrollFailed: EventMetricType<UnenrollFailedExtra> by lazy {
        // Assigned to the same two pings as enrollFailed; its key list holds only experiment and
        // reason.
        EventMetricType<UnenrollFailedExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "unenroll_failed",
                sendInPings = listOf("background-update", "events"),
                disabled = false
            ),
            listOf(
                "experiment", "reason"
            )
        )
    }

    /**
     * Every field defaults to null, as in EnrollmentExtra, so named arguments can set any subset.
     */
    data class UnenrollmentExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val reason: String? = null
    ) : EventExtras {
        /**
         * UnenrollmentExtra(reason = "x") converts to {reason=x}, with no branch or experiment
         * key.
         */
        override fun toExtraRecord() = mutableMapOf<String, String>().apply {
            if (branch != null) this["branch"] = branch
            if (experiment != null) this["experiment"] = experiment
            if (reason != null) this["reason"] = reason
        }
    }

    /**
     * Initializer: CommonMetricData.
     * Defaults:
     * - disabled: false
     * - lifetime: Ping
     * - name: unenrollment
     * - category: nimbus_events
     * - sendInPings: [events]
     */
    @get:JvmName("unenrollment")
    val unenrollment: EventMetricType<UnenrollmentExtra> by lazy {
        // The three listed keys match those that UnenrollmentExtra can write.
        EventMetricType<UnenrollmentExtra>(
            CommonMetricData(
                category = "nimbus_events",
                lifetime = Lifetime.PING,
                name = "unenrollment",
                sendInPings = listOf("events"),
                disabled = false
            ),
            listOf(
                "branch", "experiment", "reason"
            )
        )
    }
}
