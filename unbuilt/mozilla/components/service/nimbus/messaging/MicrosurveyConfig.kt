package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

// Configuration of a microsurvey, backed by feature variables.
class MicrosurveyConfig private constructor(
    private val _variables: Variables,
    @Suppress("UNUSED_PARAMETER")
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {

    // The constructor that can be used.
    // Only one exists, it has all the properties with defaults.
    constructor(
        _variables: Variables = NullVariables.instance,
        @Suppress("UNUSED_PARAMETER")
        preferences: SharedPreferences? = null,
        answers: List<MicrosurveyAnswer> = emptyList(),
        icon: Int? = null,
        utmContent: String? = null,
    ) : this(_variables, preferences, Defaults(answers, icon, utmContent))

    // Fields are lazy so they can be calculated only if needed.
    val answers: List<MicrosurveyAnswer> by lazy {
        // Any non-null list, even an empty one, replaces the default answers as a whole. Each
        // entry is built by create, so its missing fields use the constructor defaults, not the
        // default answers.
        _variables.getVariablesList("answers")?.map(MicrosurveyAnswer.Companion::create) ?: _defaults.answers
    }

    val icon: Res? by lazy {
        // An image from the variables takes precedence. Otherwise the default drawable id is
        // wrapped with the variables' context, and a null id gives a null icon.
        val value = _variables.getImage("icon")
        if (value == null) {
            _defaults.icon?.let {
                Res.drawable(_variables.context, it)
            }
        } else {
            value
        }
    }

    val utmContent: String? by lazy {
        // The hyphenated key is also used as the JSON key in toJSONObject.
        _variables.getString("utm-content") ?: _defaults.utmContent
    }

    // Values used when the variables do not set a property.
    data class Defaults(
        val answers: List<MicrosurveyAnswer>,
        val icon: Int?,
        val utmContent: String?,
    )
    // Following methods implement the FMLObjectInterface

    /**
     * Helper function to help with manually implementing JSON serialization.
     */
    override fun toJSONObject(): JSONObject = JSONObject(mapOf(
        "answers" to answers.map { it.toJSONObject() },
        "icon" to icon?.resourceName,
        "utm-content" to utmContent,
    ))

    // Reads this object's variables, falling back to the other object's defaults.
    internal fun _mergeWith(config: MicrosurveyConfig?): MicrosurveyConfig =
        config?.let {
            // Defaults are swapped wholesale, so default answers are not merged entry by entry
            // with answers from the variables.
            MicrosurveyConfig(_variables, null, config._defaults)
        } ?: this
    companion object {
        internal fun create(variables: Variables): MicrosurveyConfig = MicrosurveyConfig(variables)
        internal fun mergeWith(overrides: MicrosurveyConfig, defaults: MicrosurveyConfig): MicrosurveyConfig =
            overrides._mergeWith(defaults)
    }

}
