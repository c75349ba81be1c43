// Stand-in for GeckoView's web push controller: the engine's side of push. A page's subscribe,
// lookup and unsubscribe go to the delegate the engine was given (and are logged with their
// answers), and the pushed messages delivered to the engine (on the UI thread, as the real one asserts) are held and logged.
package org.mozilla.geckoview

import android.util.Log
import mozilla.components.concept.engine.webpush.WebPushDelegate

class WebPushController {
    var delegate: WebPushDelegate? = null
    val messages = java.util.concurrent.CopyOnWriteArrayList<Pair<String, ByteArray?>>()

    /** A page of [scope] subscribes to push. */
    fun subscribe(scope: String, appServerKey: ByteArray?) = delegate?.onSubscribe(scope, appServerKey) {
        Log.i(TAG, "Subscription for $scope: ${it?.endpoint}")
    }

    /** A page of [scope] looks up its subscription. */
    fun getSubscription(scope: String) = delegate?.onGetSubscription(scope) {
        Log.i(TAG, "Subscription of $scope: ${it?.endpoint}")
    }

    /** A page of [scope] unsubscribes. */
    fun unsubscribe(scope: String) = delegate?.onUnsubscribe(scope) {
        Log.i(TAG, "Unsubscribed $scope: $it")
    }

    fun onPushEvent(scope: String, data: ByteArray?) {
        org.mozilla.gecko.util.ThreadUtils.assertOnUiThread()
        messages += scope to data
        Log.i(TAG, "Push message for $scope: ${data?.decodeToString()}")
    }

    companion object {
        const val TAG = "WebPushController"
    }
}
