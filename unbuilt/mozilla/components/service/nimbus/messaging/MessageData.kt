package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface
import org.mozilla.experiments.nimbus.internal.mergeWith

/** Messaging data class */
internal class MessageData private constructor (
    private val _variables: Variables,
    private val _prefs: SharedPreferences? = null,
    private val _defaults: Defaults
) : FMLObjectInterface {
	/** The type of action to perform when the Message is clicked */
    val action: String by lazy {
        // Each property is computed on first access and then cached. A value from the variables
        // always wins over the default.
        _variables.getString("action") ?: _defaults.action 
    }
    /** Additional parameters to use with the Action field */
    val actionParams: Map<String, String> by lazy {
        // When "action-params" is present, that map is merged with the default map through
        // mergeWith. When it is absent, the defaults are used unchanged.
        _variables.getStringMap("action-params")?.let { variable ->  variable.mergeWith(_defaults.actionParams) 
    } ?: _defaults.actionParams 
    }
    /** The text of the button for the message. */
    val buttonLabel: String? by lazy {
        // A default StringHolder is turned into text with the same context the variables use.
        _variables.getText("button-label") ?: _defaults.buttonLabel?.toString(_variables.context)
    }
    /** List of JEXL targeting expressions that, if any are true, will disqualify the message */
    val excludeIfAny: List<String> by lazy {
        _variables.getStringList("exclude-if-any") ?: _defaults.excludeIfAny 
    }
    /** If it exists the name of the experiment that enrolled this client */
    val experiment: String? by lazy {
        _variables.getString("experiment") ?: _defaults.experiment 
    }
    /** Whether or not the user is a member of the control group */
    val isControl: Boolean by lazy {
        _variables.getBool("is-control") ?: _defaults.isControl 
    }
    /** Config options for presenting a microsurvey MicrosurveyConfig object or null to not show a microsurvey  */
    val microsurveyConfig: MicrosurveyConfig? by lazy {
        // If MicrosurveyConfig.create returns null for a present sub-object, the expression is
        // null and the default config is used instead.
        _variables.getVariables("microsurvey-config")?.let { variable ->  MicrosurveyConfig.create(variable)?._mergeWith(_defaults.microsurveyConfig) 
    } ?: _defaults.microsurveyConfig 
    }
    /** The style to be used for this message */
    val style: String by lazy {
        _variables.getString("style") ?: _defaults.style 
    }
    /** The surface where the message should be delivered to */
    val surface: String by lazy {
        _variables.getString("surface") ?: _defaults.surface 
    }
    /** The text for the message, match up with Appearance in the certain surface. */
    val text: String by lazy {
        // The default text is non-null, but `!!` throws if its StringHolder resolves to null for
        // this context.
        _variables.getText("text") ?: _defaults.text.toString(_variables.context)!! 
    }
    /** The title for the message, match up with Appearance in the certain surface. */
    val title: String? by lazy {
        _variables.getText("title") ?: _defaults.title?.toString(_variables.context)
    }
    /** List of JEXL targeting expressions that must all be true for the message to be eligible to send */
    val triggerIfAll: List<String> by lazy {
        _variables.getStringList("trigger-if-all") ?: _defaults.triggerIfAll 
    }
    
    /**
     * The result reads this instance's variables and falls back to the argument's defaults. A null
     * argument returns this instance unchanged.
     */
    internal fun _mergeWith(value: MessageData?): MessageData {
        return value?.let { 
            MessageData(_variables, _defaults = value._defaults)
        } ?: this
    }
    
    /**
     * Building the JSON forces every lazy property to be resolved.
     */
    override fun toJSONObject() : JSONObject {
        return JSONObject(mapOf(
            "action" to (this.action) ,
            "action-params" to (this.actionParams) ,
            "button-label" to (this.buttonLabel) ,
            "exclude-if-any" to (this.excludeIfAny) ,
            "experiment" to (this.experiment) ,
            "is-control" to (this.isControl) ,
            "microsurvey-config" to (this.microsurveyConfig?.toJSONObject()) ,
            "style" to (this.style) ,
            "surface" to (this.surface) ,
            "text" to (this.text) ,
            "title" to (this.title) ,
            "trigger-if-all" to (this.triggerIfAll)
        ))
    }
    
    /**
     * These are the fallback values used whenever a key is missing from the variables.
     */
    data class Defaults(
        val action: String,
        val actionParams: Map<String, String>,
        val buttonLabel: StringHolder?,
        val excludeIfAny: List<String>,
        val experiment: String?,
        val isControl: Boolean,
        val microsurveyConfig: MicrosurveyConfig?,
        val style: String,
        val surface: String,
        val text: StringHolder,
        val title: StringHolder?,
        val triggerIfAll: List<String>
    )
    companion object {
        /**
         * Uses the secondary constructor's defaults, for example action "OPEN_URL", style
         * "DEFAULT" and surface "homescreen".
         */
        internal fun create(variables: Variables): MessageData = MessageData(variables)
        /**
         * The merged result keeps a's variables and b's defaults.
         */
        internal fun mergeWith(a: MessageData, b: MessageData): MessageData = a._mergeWith(b)
    }
    constructor(
        variables: Variables = NullVariables.instance,
        preferences: SharedPreferences? = null,
        action: String = "OPEN_URL",
        actionParams: Map<String, String> = mapOf(),
        buttonLabel: StringHolder? = null,
        excludeIfAny: List<String> = listOf(),
        experiment: String? = null,
        isControl: Boolean = false,
        microsurveyConfig: MicrosurveyConfig? = null,
        style: String = "DEFAULT",
        surface: String = "homescreen",
        text: StringHolder = StringHolder(),
        title: StringHolder? = null,
        triggerIfAll: List<String> = listOf()
    ) : this(variables, preferences, Defaults(action, actionParams, buttonLabel, excludeIfAny, experiment, isControl, microsurveyConfig, style, surface, text, title, triggerIfAll))

}
