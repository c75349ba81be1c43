// Stand-in for android-components' web push concept: the delegate the engine asks for push
// subscriptions, the handler that takes pushed messages to the engine, and a subscription.
package mozilla.components.concept.engine.webpush

interface WebPushDelegate {
    fun onGetSubscription(scope: String, onSubscription: (WebPushSubscription?) -> Unit)

    fun onSubscribe(scope: String, serverKey: ByteArray?, onSubscribe: (WebPushSubscription?) -> Unit)

    fun onUnsubscribe(scope: String, onUnsubscribe: (Boolean) -> Unit)
}

interface WebPushHandler {
    fun onPushMessage(scope: String, message: ByteArray?)
}

data class WebPushSubscription(
    val scope: String,
    val endpoint: String,
    val appServerKey: ByteArray?,
    val publicKey: ByteArray,
    val authSecret: ByteArray,
)
