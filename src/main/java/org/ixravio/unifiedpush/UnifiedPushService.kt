/*
 * Takes the distributor's callbacks for each scope, which the connector names instance. The
 * database and the subscription flow come from the push feature when one exists; otherwise the
 * service opens a database of its own and closes it in onDestroy. Messages are first stored on
 * disk and then handed to a WorkManager job.
 */
package org.ixravio.unifiedpush

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.push.PushMessageStore
import eu.pelnotra.flutter_mozilla_components.push.PushMessageWorker
import kotlinx.coroutines.launch
import org.unifiedpush.android.connector.FailedReason
import org.unifiedpush.android.connector.PushService
import org.unifiedpush.android.connector.data.PushEndpoint
import org.unifiedpush.android.connector.data.PushMessage

/**
 * The UnifiedPush connector's service: what the distributor sends for each registered scope (the instance). A new
 * endpoint updates a kept subscription and answers a waiting subscribe; a message is queued and a worker delivers it
 * to the engine; an unregistration drops the subscription.
 */
class UnifiedPushService : PushService() {
    /**
     * This is looked up again on every access and may be null, for example when no push feature
     * exists for the default profile.
     */
    private val feature get() = GlobalComponents.pushForProfile(null)?.feature

    private var ownDb: SubscriptionsDB? = null

    /**
     * Prefers the feature's database. Otherwise it opens one of its own once and reuses it until
     * onDestroy.
     */
    private val db get() = feature?.db ?: ownDb ?: SubscriptionsDB(this).also { ownDb = it }

    override fun onDestroy() {
        ownDb?.close()
        ownDb = null
        super.onDestroy()
    }

    override fun onNewEndpoint(endpoint: PushEndpoint, instance: String) {
        // An endpoint without keys cannot receive encrypted messages, so it is reported as a
        // failed registration.
        val keys = endpoint.pubKeySet ?: return onRegistrationFailed(FailedReason.INTERNAL_ERROR, instance)
        val subscription = AutoPushSubscription(instance, endpoint.url, keys.pubKey, keys.auth, null)
        // The row is rewritten only if the scope is already stored, and it keeps its appServerKey.
        // For an unknown scope nothing is saved here, but the flow below is still told.
        db.getSubscription(instance)?.let { db.saveSubscription(subscription.copy(appServerKey = it.appServerKey)) }
        feature?.run { coroutineScope.launch { subscriptionFlow.emit(true to subscription) } }
    }

    override fun onMessage(message: PushMessage, instance: String) {
        // With no components running, the message is filed under the default profile.
        val profile = GlobalComponents.components?.profileApplicationContext ?: ProfileContext(applicationContext, Components.DEFAULT_PROFILE)
        val id = PushMessageStore(profile).put(instance, message.content)
        // Only the profile path and the stored message id go into the work's input data. The
        // worker looks the content up by that id.
        val work = OneTimeWorkRequest.Builder(PushMessageWorker::class.java)
            .setInputData(workDataOf(PushMessageWorker.PROFILE to profile.relativePath, PushMessageWorker.MESSAGE_ID to id))
        WorkManager.getInstance(this).enqueue(work.build())
    }

    override fun onRegistrationFailed(reason: FailedReason, instance: String) {
        // A failure is sent as false, with a subscription that carries only the scope; its other
        // fields are empty strings.
        feature?.run { coroutineScope.launch { subscriptionFlow.emit(false to AutoPushSubscription(instance, "", "", "", null)) } }
    }

    override fun onUnregistered(instance: String) {
        // Deletes the row directly by scope, whether the database is the feature's or the
        // service's own.
        db.writableDatabase.delete("subscriptions", "scope = ?", arrayOf(instance))
    }
}
