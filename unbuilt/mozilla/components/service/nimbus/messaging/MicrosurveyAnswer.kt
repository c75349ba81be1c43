package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

// A single answer of a microsurvey, backed by feature variables.
class MicrosurveyAnswer private constructor(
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
        ordering: Int = 0,
        text: StringHolder = Res.string(""),
    ) : this(_variables, preferences, Defaults(ordering, text))

    // Fields are lazy so they can be calculated only if needed.
    val ordering: Int by lazy {
        // A value set in the variables wins over the default, which is 0 unless the constructor
        // was given another ordering.
        _variables.getInt("ordering") ?: _defaults.ordering
    }

    val text: String by lazy {
        // The default is resolved against the variables' context only when the variables hold no
        // "text", and at most once, since the field is lazy.
        _variables.getText("text") ?: _defaults.text.toString(_variables.context)
    }

    // Values used when the variables do not set a property.
    data class Defaults(
        val ordering: Int,
        val text: StringHolder,
    )
    // Following methods implement the FMLObjectInterface

    /**
     * Helper function to help with manually implementing JSON serialization.
     */
    override fun toJSONObject(): JSONObject = JSONObject(mapOf(
        "ordering" to ordering,
        "text" to text,
    ))

    // Reads this object's variables, falling back to the other object's defaults.
    internal fun _mergeWith(answer: MicrosurveyAnswer?): MicrosurveyAnswer =
        answer?.let {
            /**
             * The merged object keeps this object's variables and takes only the other's defaults.
             * The other's variables are ignored, and a null argument returns this unchanged.
             */
            MicrosurveyAnswer(_variables, null, answer._defaults)
        } ?: this
    companion object {
        internal fun create(variables: Variables): MicrosurveyAnswer = MicrosurveyAnswer(variables)
        /**
         * Values from overrides are read first. Values from defaults are used only where overrides
         * leave a property unset.
         */
        internal fun mergeWith(overrides: MicrosurveyAnswer, defaults: MicrosurveyAnswer): MicrosurveyAnswer =
            overrides._mergeWith(defaults)
    }

}
