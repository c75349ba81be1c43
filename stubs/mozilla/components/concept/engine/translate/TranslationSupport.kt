// Stand-in for android-components' translation types.
package mozilla.components.concept.engine.translate

data class Language(val code: String, val localizedDisplayName: String? = null)

data class TranslationSupport(val fromLanguages: List<Language>? = null, val toLanguages: List<Language>? = null)
