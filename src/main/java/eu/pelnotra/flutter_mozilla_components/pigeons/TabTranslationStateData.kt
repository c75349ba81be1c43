/*
 * Reports a tab's translation status across the message channel: whether it is translated,
 * translating, offered or expected to be translated, the detected and preferred languages, the
 * requested language pair and any error. fromList and toList share an eleven-slot order, and
 * equals, hashCode and toString are spelled out instead of generated.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class TabTranslationStateData(
    val tabId: String,
    val isTranslated: Boolean,
    val isTranslateProcessing: Boolean,
    val isOfferTranslate: Boolean,
    val isExpectedTranslate: Boolean,
    val detectedLanguageCode: String? = null,
    val userPreferredLanguageCode: String? = null,
    val requestedFromLanguage: String? = null,
    val requestedToLanguage: String? = null,
    val translationErrorName: String? = null,
    val displayError: Boolean? = null
) {
    companion object {
        @Suppress("LocalVariableName")
        fun fromList(pigeonVar_list: List<Any?>): TabTranslationStateData {
            return TabTranslationStateData(
                tabId = pigeonVar_list[0] as String,
                isTranslated = pigeonVar_list[1] as Boolean,
                isTranslateProcessing = pigeonVar_list[2] as Boolean,
                isOfferTranslate = pigeonVar_list[3] as Boolean,
                isExpectedTranslate = pigeonVar_list[4] as Boolean,
                detectedLanguageCode = pigeonVar_list[5] as String?,
                userPreferredLanguageCode = pigeonVar_list[6] as String?,
                requestedFromLanguage = pigeonVar_list[7] as String?,
                requestedToLanguage = pigeonVar_list[8] as String?,
                translationErrorName = pigeonVar_list[9] as String?,
                displayError = pigeonVar_list[10] as Boolean?
            )
        }
    }

    /**
     * Round-trip example: a state with tabId "t1", isTranslated true, the other flags false and
     * all optional fields null becomes ["t1", true, false, false, false, null, null, null, null,
     * null, null]. fromList on that list rebuilds an equal object.
     */
    fun toList(): List<Any?> {
        return listOf(
            tabId,
            isTranslated,
            isTranslateProcessing,
            isOfferTranslate,
            isExpectedTranslate,
            detectedLanguageCode,
            userPreferredLanguageCode,
            requestedFromLanguage,
            requestedToLanguage,
            translationErrorName,
            displayError
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TabTranslationStateData) return false
        if (this === other) return true
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())
    }

    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "TabTranslationStateData(tabId=$tabId, isTranslated=$isTranslated, isTranslateProcessing=$isTranslateProcessing, isOfferTranslate=$isOfferTranslate, isExpectedTranslate=$isExpectedTranslate, detectedLanguageCode=$detectedLanguageCode, userPreferredLanguageCode=$userPreferredLanguageCode, requestedFromLanguage=$requestedFromLanguage, requestedToLanguage=$requestedToLanguage, translationErrorName=$translationErrorName, displayError=$displayError)"
    }
}
