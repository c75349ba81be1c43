package eu.pelnotra.flutter_mozilla_components.push

import android.util.Base64
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.webpush.WebPushDelegate
import mozilla.components.concept.engine.webpush.WebPushHandler
import mozilla.components.concept.engine.webpush.WebPushSubscription
import mozilla.components.support.base.log.logger.Logger
import org.ixravio.unifiedpush.AutoPushSubscription
import org.ixravio.unifiedpush.UnifiedPushFeature
import org.ixravio.unifiedpush.UnifiedPushSubscribeFilter
import org.ixravio.unifiedpush.UnifiedPushUnsubscribe
import org.unifiedpush.android.connector.UnifiedPush

/**
 * Web push for the engine through UnifiedPush: a page's subscription registers its scope with the distributor and
 * answers the engine with the endpoint the distributor gives; the subscriptions are kept; pushed messages are handed
 * to the engine.
 */
class WebPushEngineIntegration internal constructor(private val engine: Engine, internal val feature: UnifiedPushFeature) : WebPushDelegate {
    val logger = Logger("WebPushEngineIntegration")
    private var handler: WebPushHandler? = null

    /** Becomes the engine's push delegate, and registers the kept subscriptions with the distributor again. */
    fun start() {
        handler = engine.registerWebPushDelegate(this)
        feature.coroutineScope.launch { feature.registerKnownInstances(feature.context) }
    }

    override fun onGetSubscription(scope: String, onSubscription: (WebPushSubscription?) -> Unit) {
        feature.coroutineScope.launch { onSubscription(feature.db.getSubscription(scope)?.let(::toEnginePushSubscription)) }
    }

    /** Registers [scope] with the distributor and answers with its endpoint; null when it fails or takes too long. */
    override fun onSubscribe(scope: String, serverKey: ByteArray?, onSubscribe: (WebPushSubscription?) -> Unit) {
        val appServerKey = serverKey?.let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        feature.coroutineScope.launch {
            try {
                val answer = async(start = CoroutineStart.UNDISPATCHED) {
                    withTimeout(feature.timeoutSubscriptionCallback) {
                        flow { feature.subscriptionFlow.collect(UnifiedPushSubscribeFilter(this, scope)) }.first()
                    }
                }
                logger.info("Registering $scope with the distributor")
                UnifiedPush.register(feature.context, scope, scope, appServerKey)
                val (registered, subscription) = answer.await()
                check(registered) { "The distributor refused $scope" }
                val kept = subscription.copy(appServerKey = appServerKey)
                feature.db.saveSubscription(kept)
                WebPushEngineCallback(onSubscribe, this@WebPushEngineIntegration).invoke(kept)
            } catch (exception: Exception) {
                WebPushEngineCallback(this@WebPushEngineIntegration, onSubscribe).invoke(exception)
            }
        }
    }

    override fun onUnsubscribe(scope: String, onUnsubscribe: (Boolean) -> Unit) {
        feature.coroutineScope.launch {
            UnifiedPushUnsubscribe(feature, scope, onUnsubscribe) {
                logger.error("Error on push onUnsubscribe.", it)
                onUnsubscribe(false)
            }.unsubscribe()
        }
    }

    /** Hands a pushed message for [scope] to the engine, on the main thread, as the engine takes it. */
    suspend fun deliverMessage(scope: String, payload: ByteArray?) = withContext(Dispatchers.Main) {
        (handler ?: throw IllegalStateException("No engine to deliver to")).onPushMessage(scope, payload)
    }

    /** The engine's form of [subscription], its keys decoded. */
    fun toEnginePushSubscription(subscription: AutoPushSubscription) = subscription.run {
        WebPushSubscription(scope, endpoint, appServerKey?.let(::decode), decode(publicKey), decode(authKey))
    }

    private fun decode(value: String) = Base64.decode(value, Base64.URL_SAFE)
}
