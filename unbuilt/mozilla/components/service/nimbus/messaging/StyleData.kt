package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

/**
 * Represents a remote style configuration.
 *
 * @property _variables the set of requested variables defined in the configuration
 * @property _prefs the user's preferences (ideally)
 * @property _defaults the default settings that should be merged in
 */
class StyleData private constructor(
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults,
) : FMLObjectInterface {

    /**
     * Builds the defaults from the 5 and 50 fallbacks unless other values are given.
     */
    constructor(
        _variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        maxDisplayCount: Int = 5,
        priority: Int = 50,
    ) : this(_variables, preferences, Defaults(maxDisplayCount, priority))

    /**
     * A data class to mark default values.
     *
     * @property maxDisplayCount Maximum display times
     * @property priority How high up in the stack is this message
     */
    data class Defaults(
        val maxDisplayCount: Int,
        val priority: Int,
    )

    /**
     * Resolved once on first access; a missing "max-display-count" key falls back to the defaults,
     * e.g. 5 with the public constructor's values.
     */
    val maxDisplayCount: Int by lazy { _variables.getInt("max-display-count") ?: _defaults.maxDisplayCount }

    val priority: Int by lazy { _variables.getInt("priority") ?: _defaults.priority }

    /**
     * Writes the resolved values, so defaults appear whenever the variables lack a key.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf(
            "max-display-count" to maxDisplayCount,
            "priority" to priority,
        ),
    )

    /**
     * Keeps this object's variables but takes the fallback defaults from `data`; the merged
     * instance carries no preferences, and a null `data` returns this unchanged.
     */
    internal fun _mergeWith(data: StyleData?): StyleData = data?.let {
        StyleData(
            _variables = this._variables,
            _defaults = data._defaults,
        )
    } ?: this

    companion object {

        /**
         * Create a new instance of StyleData with the default values.
         */
        internal fun create(variables: Variables): StyleData = StyleData(
            variables,
        )

        /**
         * Merges this object with another object of the same type, taking the
         * defaults from `defaults`.
         */
        internal fun mergeWith(overrides: StyleData, defaults: StyleData) = overrides._mergeWith(defaults)
    }
}
