// Stand-in for android-components' history metadata key.
package mozilla.components.concept.storage

data class HistoryMetadataKey(val url: String, val searchTerm: String? = null, val referrerUrl: String? = null)
