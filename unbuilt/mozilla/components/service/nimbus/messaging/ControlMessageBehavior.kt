package mozilla.components.service.nimbus.messaging

enum class ControlMessageBehavior {
    /**
     * After a control message has been dismissed, show the next control message
     * if available.
     */
    SHOW_NEXT_MESSAGE,

    /**
     * After a control message has been dismissed, show no more control
     * messages, even if there are more eligible control messages available.
     */
    SHOW_NONE;

    /**
     * Returns the JSON string representation of a `ControlMessageBehaviour` enum case.
     */
    fun toJSONString(): String {
        // Exhaustive when, so a new case fails to compile until it gets a string here.
        return when (this) {
            SHOW_NEXT_MESSAGE -> "show-next-message"
            SHOW_NONE -> "show-none"
        }
    }

    companion object {
        // Synthesize a dictionary of the enum cases
        // by JSON string values for quick lookups.
        private val enumMap: Map<String, ControlMessageBehavior> by lazy {
            // These strings must match toJSONString, or enumValue returns null for a case's own
            // JSON string, as it does for any unknown or differently cased name.
            mapOf(
                "show-next-message" to SHOW_NEXT_MESSAGE,
                "show-none" to SHOW_NONE
            )
        }

        /**
         * Returns a ControlMessageBehavior enum initialized
         * from a JSON string.
         */
        fun enumValue(name: String): ControlMessageBehavior? =
            enumMap[name]
    }
}
