/*
 * Exposes two Nimbus feature holders, "messaging" and "nimbus-system", through one manifest
 * object. Each holder builds its typed configuration from Nimbus variables and optional shared
 * preferences, using a supplier of the SDK. By default that supplier reads the mutable api field
 * on every call. initialize swaps in the caller's supplier and passes it to both holders,
 * invalidateCachedValues resets both, and getFeature looks the holders up by string id.
 */
package mozilla.components.service.nimbus.messaging

import android.content.SharedPreferences
import org.mozilla.experiments.nimbus.FeaturesInterface
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.experiments.nimbus.internal.FeatureManifestInterface
import org.mozilla.experiments.nimbus.internal.GeckoPref

/**
 * An object that is used to access feature configurations from Nimbus.
 */
@Suppress("LargeClass")
object FxNimbusMessaging : FeatureManifestInterface<FxNimbusMessaging.Features> {
    /**
     * The FeaturesInterface object used when building feature configuration objects.
     */
    var api: FeaturesInterface? = null

    /**
     * Reads api each time it is called, so assigning api later still reaches holders built with
     * this default supplier.
     */
    private var getSdk: () -> FeaturesInterface? = { api }

    override val features = Features()

    override fun initialize(getSdk: () -> FeaturesInterface?) {
        this.getSdk = getSdk
        // The lazy holders may already exist with the earlier supplier, so the new one is passed
        // to each of them explicitly.
        features.messaging.withSdk(getSdk)
        features.nimbusSystem.withSdk(getSdk)
        reinitialize()
    }

    /**
     * Must cover every holder that getFeature can return; a holder left out here would keep its
     * cached value.
     */
    override fun invalidateCachedValues() {
        features.messaging.withCachedValue(null)
        features.nimbusSystem.withCachedValue(null)
    }
    override fun getCoenrollingFeatureIds(): List<String> =
        listOf("messaging")

    override fun geckoPrefsMap(): Map<String, Map<String, GeckoPref>> =
        mapOf()

    /**
     * Ids match the ones given to the holders, and any other id, including a different letter
     * case, gives null.
     */
    @Suppress("ReturnCount")
    override fun getFeature(featureId: String): FeatureHolder<*>? =
        when (featureId) {
            "messaging" -> features.messaging
            "nimbus-system" -> features.nimbusSystem
            else -> null
        }

    private fun reinitialize() {
    }

    class Features {
        /**
         * The configuration for messaging.
         */
        val messaging: FeatureHolder<Messaging> by lazy {
            FeatureHolder(
                getSdk,
                "messaging",
            ) { variables: Variables, sharedPreferences: SharedPreferences? ->
                Messaging(
                    variables,
                    sharedPreferences,
                )
            }
        }
        /**
         * The configuration for the Nimbus system.
         */
        val nimbusSystem: FeatureHolder<NimbusSystem> by lazy {
            FeatureHolder(
                getSdk,
                "nimbus-system",
            ) { variables: Variables, sharedPreferences: SharedPreferences? ->
                NimbusSystem(
                    variables,
                    sharedPreferences,
                )
            }
        }
    }
}
