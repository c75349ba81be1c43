/*
 * Resolves the messaging feature configuration from Nimbus variables, with a fixed set of fallback
 * values. Each property reads its key from the variables lazily on first access and caches the
 * result. When the key is absent, that property's value comes from the Defaults bundle. Map-valued
 * properties combine what the variables supply with the defaults rather than replacing them. The
 * secondary constructor gathers the fallback arguments into Defaults and delegates to the private
 * constructor, and toJSONObject serializes the resolved values, which forces every lazy property.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface
import org.mozilla.experiments.nimbus.internal.mapValuesNotNull
import org.mozilla.experiments.nimbus.internal.mergeWith

@Suppress("MagicNumber", "MaxLineLength")
/**
 * Messaging feature configuration, read from Nimbus [Variables] and falling back to the given [Defaults].
 */
class Messaging private constructor(private val _variables: Variables, private val _prefs: SharedPreferences? = null, private val _defaults: Defaults) : FMLFeatureInterface {

    /**
     * Every parameter has a default, so a caller overrides only the fallbacks it needs; any
     * omitted argument keeps the default written here.
     */
    constructor(
        _variables: Variables = NullVariables.instance,
        _prefs: SharedPreferences? = null,
    experiment: String = "{experiment}",
    surfaces: List<String> = listOf<String>(),
    actions: Map<String, String> = mapOf("OPEN_URL" to "://open"),
    messageUnderExperiment: String? = null,
    messages: Map<String, MessageData> = mapOf(),
    notificationConfig: NotificationConfig = NotificationConfig(refreshInterval = 240),
    onControl: ControlMessageBehavior = ControlMessageBehavior.SHOW_NEXT_MESSAGE,
    styles: Map<String, StyleData> = mapOf(),
    triggers: Map<String, String> = mapOf()
    )
    : this(_variables,
    _prefs,
    Defaults(
        experiment =      experiment,
        surfaces =      surfaces,
        actions =      actions,
        messageUnderExperiment =      messageUnderExperiment,
        messages =      messages,
        notificationConfig =      notificationConfig,
        onControl =      onControl,
        styles =      styles,
        triggers =      triggers
    )
    )

    override fun toJSONObject(): JSONObject {
        // Reading the properties here resolves them against the variables, so the JSON shows
        // effective values rather than raw defaults. Nested values go through their own
        // toJSONObject or toJSONString.
        return JSONObject(mapOf(
        "$" + "experiment" to experiment,
        "$" + "surfaces" to surfaces,
        "actions" to actions,
        "message-under-experiment" to messageUnderExperiment,
        "messages" to messages.mapValuesNotNull { it?.toJSONObject() },
        "notification-config" to notificationConfig.toJSONObject(),
        "on-control" to onControl.toJSONString(),
        "styles" to styles.mapValuesNotNull { it?.toJSONObject() },
        "triggers" to triggers
        ))
    }

    // Each value is read from the variables once, falling back to (or merged with) the defaults.
    val experiment: String by lazy {
    ((_variables.getString("${"$" + "experiment"}")) ?: _defaults.experiment )
    }
    /**
     * The "$" prefix is part of the key, matching the name toJSONObject writes.
     */
    val surfaces: List<String> by lazy {
    ((_variables.getStringList("${"$" + "surfaces"}")) ?: _defaults.surfaces )
    }
    /**
     * A map from the variables is passed through mergeWith with the default actions instead of
     * replacing them; only a missing map yields the defaults unchanged.
     */
    val actions: Map<String, String> by lazy {
    ((_variables.getStringMap("${"actions"}"))?.let { it.mergeWith(_defaults.actions) } ?: _defaults.actions )
    }
    /**
     * Nullable: stays null when the key is absent and the default is null.
     */
    val messageUnderExperiment: String? by lazy {
    ((_variables.getString("${"message-under-experiment"}")) ?: _defaults.messageUnderExperiment )
    }
    /**
     * Entries that MessageData.create cannot build are dropped. The remaining entries are combined
     * with the default messages through MessageData.mergeWith.
     */
    val messages: Map<String, MessageData> by lazy {
    ((_variables.getVariablesMap("${"messages"}"))?.let { it.mapValuesNotNull { MessageData.create(it) }?.let { it.mergeWith(_defaults.messages, MessageData.Companion::mergeWith) } } ?: _defaults.messages )
    }
    /**
     * If NotificationConfig.create returns null, the default config is used whole; otherwise the
     * parsed config goes through _mergeWith with the default.
     */
    val notificationConfig: NotificationConfig by lazy {
    ((_variables.getVariables("${"notification-config"}"))?.let { NotificationConfig.create(it)?.let { it._mergeWith(_defaults.notificationConfig) } } ?: _defaults.notificationConfig )
    }
    /**
     * A string that enumValue cannot map returns null, which falls back to the default behavior.
     */
    val onControl: ControlMessageBehavior by lazy {
    ((_variables.getString("${"on-control"}"))?.let { ControlMessageBehavior.enumValue(it) } ?: _defaults.onControl )
    }
    /**
     * Built the same way as messages, but with StyleData.create and StyleData.mergeWith.
     */
    val styles: Map<String, StyleData> by lazy {
    ((_variables.getVariablesMap("${"styles"}"))?.let { it.mapValuesNotNull { StyleData.create(it) }?.let { it.mergeWith(_defaults.styles, StyleData.Companion::mergeWith) } } ?: _defaults.styles )
    }
    val triggers: Map<String, String> by lazy {
    ((_variables.getStringMap("${"triggers"}"))?.let { it.mergeWith(_defaults.triggers) } ?: _defaults.triggers )
    }
    
    /**
     * Holds one fallback per property, consulted by the lazy getters whenever the variables lack a
     * key.
     */
    data class Defaults(
        val experiment: String,
        val surfaces: List<String>,
        val actions: Map<String, String>,
        val messageUnderExperiment: String?,
        val messages: Map<String, MessageData>,
        val notificationConfig: NotificationConfig,
        val onControl: ControlMessageBehavior,
        val styles: Map<String, StyleData>,
        val triggers: Map<String, String>
    )
    
}
