/*
 * Declares the Glean telemetry events for in-product messaging: five lazily built event metrics,
 * each typed by its own extras data class. A caller records an event by passing an extras
 * instance. Its toExtraRecord turns the non-null fields into a string map whose keys must match
 * that metric's allowedExtraKeys. Every metric is sent in the "events" ping with ping lifetime and
 * is enabled.
 */
package mozilla.components.service.nimbus.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * This category captures in-product messaging events.
 */
public object Messaging {
    
    /**
     * This is the only extras type with two keys. Both are optional, so a click event may carry
     * none, one or both of them.
     */
    public data class MessageClickedExtra(
        /**
         * UUID of the clicked action.
         */
        public val actionUuid: String? = null,
        /**
         * Key for the message.
         */
        public val messageKey: String? = null,
    ) : EventExtras {
        /**
         * Copies only non-null fields, under the snake_case keys listed in messageClicked's
         * allowedExtraKeys. For example, actionUuid="a" with messageKey=null yields
         * {"action_uuid"="a"}. An empty string is still copied, because only null is skipped.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.actionUuid?.let {
                map["action_uuid"] = it
            }
            this.messageKey?.let {
                map["message_key"] = it
            }
            return map
        }
    }
    /**
     * Has the same shape as the shown, expired and malformed extras: a single optional messageKey.
     */
    public data class MessageDismissedExtra(
        /**
         * Key for the message.
         */
        public val messageKey: String? = null,
    ) : EventExtras {
        /**
         * A null messageKey gives an empty map, so the event is recorded without extras.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.messageKey?.let {
                map["message_key"] = it
            }
            return map
        }
    }
    public data class MessageExpiredExtra(
        /**
         * Key for the message.
         */
        public val messageKey: String? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.messageKey?.let {
                map["message_key"] = it
            }
            return map
        }
    }
    public data class MessageShownExtra(
        /**
         * Key for the message.
         */
        public val messageKey: String? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.messageKey?.let {
                map["message_key"] = it
            }
            return map
        }
    }
    public data class MalformedExtra(
        /**
         * Key for the message.
         */
        public val messageKey: String? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.messageKey?.let {
                map["message_key"] = it
            }
            return map
        }
    }

    /**
     * The user clicked on a message.
     */
    public val messageClicked: EventMetricType<MessageClickedExtra> by lazy {
        // Because of lazy, this object is built on first access and then reused. Kotlin's default
        // lazy is synchronized, so concurrent first reads see one instance.
        EventMetricType<MessageClickedExtra>(
            CommonMetricData(
                category = "messaging",
                name = "message_clicked",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("action_uuid", "message_key")
        )
    }
    /**
     * The user dismissed a message.
     */
    public val messageDismissed: EventMetricType<MessageDismissedExtra> by lazy {
        // Its allowedExtraKeys must stay in step with the key written by
        // MessageDismissedExtra.toExtraRecord.
        EventMetricType<MessageDismissedExtra>(
            CommonMetricData(
                category = "messaging",
                name = "message_dismissed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("message_key")
        )
    }
    /**
     * A message expired.
     */
    public val messageExpired: EventMetricType<MessageExpiredExtra> by lazy {
        // It has the same settings as the dismissed metric; only the name and the extras type
        // differ.
        EventMetricType<MessageExpiredExtra>(
            CommonMetricData(
                category = "messaging",
                name = "message_expired",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("message_key")
        )
    }
    /**
     * The user saw a message.
     */
    public val messageShown: EventMetricType<MessageShownExtra> by lazy {
        // It uses the "events" ping and PING lifetime like the others, so it is stored until that
        // ping is sent.
        EventMetricType<MessageShownExtra>(
            CommonMetricData(
                category = "messaging",
                name = "message_shown",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("message_key")
        )
    }
    /**
     * A message with an invalid structure was encountered.
     */
    public val malformed: EventMetricType<MalformedExtra> by lazy {
        // Unlike the other four names, this one has no "message_" prefix, yet it accepts the same
        // single message_key extra.
        EventMetricType<MalformedExtra>(
            CommonMetricData(
                category = "messaging",
                name = "malformed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("message_key")
        )
    }
}
