/*
 * Tests web push end to end. A page subscribes through the Gecko push controller, the UnifiedPush
 * distributor service delivers endpoints and messages, and queued messages are handed to the
 * engine by PushMessageWorker under WorkManager. push() writes a message into the per-profile
 * PushMessageStore, or names an existing id, and enqueues a worker for it. It then waits until the
 * work finishes or is put back for a retry. WorkManager is initialized in the constructor and torn
 * down after each test, because its default instance is process-wide.
 */
package eu.pelnotra.flutter_mozilla_components

import android.security.keystore.AndroidKeyStoreStandIn
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import eu.pelnotra.flutter_mozilla_components.push.PushMessageStore
import eu.pelnotra.flutter_mozilla_components.push.PushMessageWorker
import eu.pelnotra.flutter_mozilla_components.push.WebPushEngineIntegration
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.concept.engine.webpush.WebPushSubscription
import org.ixravio.unifiedpush.UnifiedPushService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.unifiedpush.android.connector.data.PublicKeySet
import org.unifiedpush.android.connector.data.PushEndpoint
import org.unifiedpush.android.connector.data.PushMessage
import java.io.File
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val application = RuntimeEnvironment.getApplication()

    init {
        // The device's keystore, and WorkManager as the app's startup brings it up.
        Security.addProvider(AndroidKeyStoreStandIn())
        // WorkManager.initialize throws if a default instance already exists. resetWorkManager
        // below clears that instance so the next test can initialize again.
        WorkManager.initialize(application, Configuration.Builder().build())
    }

    /** WorkManager is one per process; each test's application gets its own. */
    @After
    fun resetWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // Clearing the static default instance through reflection lets the next test's application
        // get a fresh WorkManager.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private val dart = DartSide()
    private val components get() = GlobalComponents.components!!
    private val pushController get() = (components.core.engine as GeckoEngine).runtime.webPushController
    /**
     * lazy delays building the service until it is first used, after the constructor has set up
     * WorkManager.
     */
    private val distributor by lazy { Robolectric.buildService(UnifiedPushService::class.java).create().get() }

    /**
     * Gives the distributor a new endpoint for the scope together with a public key set.
     */
    private fun endpoint(scope: String, url: String) = distributor.onNewEndpoint(PushEndpoint(url, PublicKeySet("BAAA", "AAAA")), scope)

    /**
     * The subscription answer arrives later through the callback. Callers get a function that
     * reads it and poll it with waitUntil.
     */
    private fun subscribe(scope: String): () -> WebPushSubscription? {
        var answer: WebPushSubscription? = null
        pushController.delegate!!.onSubscribe(scope, null) { answer = it }
        return { answer }
    }

    /** Queues [payload] for [scope] as a pushed message (for [profile]) and runs its worker to its end or first retry. */
    private fun push(scope: String, payload: String, profile: String = Components.DEFAULT_PROFILE, id: String? = null): WorkInfo {
        // With no id given, the payload is stored for the profile and its generated id is used.
        // With an id given, the store is left alone, so that id may name a file that is missing or
        // broken.
        val messageId = id ?: PushMessageStore(ProfileContext(application, profile)).put(scope, payload.toByteArray())
        val work = OneTimeWorkRequest.Builder(PushMessageWorker::class.java)
            .setInputData(workDataOf(PushMessageWorker.PROFILE to profile, PushMessageWorker.MESSAGE_ID to messageId)).build()
        val workManager = WorkManager.getInstance(application)
        workManager.enqueue(work)
        var info: WorkInfo? = null
        // The wait gives up after 10 seconds. It stops when the work has finished, or when it is
        // ENQUEUED again after at least one attempt, which means a retry.
        dart.waitUntil(System.currentTimeMillis() + 10_000) {
            info = workManager.getWorkInfoById(work.id).get()
            info!!.state.isFinished || info!!.state == WorkInfo.State.ENQUEUED && info!!.runAttemptCount > 0
        }
        return info!!
    }

    /**
     * Lists the default profile's queued message files. list() returns null when the folder does
     * not exist, and that is read as empty.
     */
    private fun queued() = File(application.filesDir, "push/${Components.DEFAULT_PROFILE}").list().orEmpty().toList()

    @Test
    fun aPageSubscribesThroughTheDistributorAndGetsItsPushedMessages() {
        val news = subscribe("https://news.example/")
        val mail = subscribe("https://mail.example/")
        endpoint("https://mail.example/", "https://push.example/mail")
        // Only the mail scope has an endpoint so far, so only its subscription has been answered.
        dart.waitUntil { mail() != null }
        assertNull(news())
        endpoint("https://news.example/", "https://push.example/news")
        dart.waitUntil { news() != null }
        // Subscriptions are listed in the order their endpoints arrived.
        assertEquals(listOf("https://push.example/mail", "https://push.example/news"), components.core.push.feature.db.listSubscriptions().map { it.endpoint })

        distributor.onMessage(PushMessage("hello".toByteArray(), true), "https://mail.example/")
        dart.waitUntil { pushController.messages.isNotEmpty() }
        // The payload reaches the controller under its scope, and its bytes decode back to
        // "hello".
        assertEquals("https://mail.example/" to "hello", pushController.messages.single().let { it.first to it.second!!.decodeToString() })
        // The delivered message's file is removed from the queue.
        dart.waitUntil { queued().isEmpty() }

        var unsubscribed: Boolean? = null
        pushController.delegate!!.onUnsubscribe("https://news.example/") { unsubscribed = it }
        dart.waitUntil { unsubscribed != null }
        assertEquals(listOf("https://mail.example/"), components.core.push.feature.db.listSubscriptions().map { it.scope })
    }

    @Test
    fun aMessageForAnotherProfileOrNoLongerQueuedIsDoneWithoutDelivery() {
        // A message for another profile, and an id that was never stored, both end as SUCCEEDED
        // with nothing delivered.
        assertEquals(WorkInfo.State.SUCCEEDED, push("https://a.example/", "x", profile = "other").state)
        assertEquals(WorkInfo.State.SUCCEEDED, push("https://a.example/", "x", id = "gone").state)
        assertTrue(pushController.messages.isEmpty())
    }

    @Test
    fun aCorruptMessageIsDiscarded() {
        // A queued file that is not JSON makes the work FAIL, and the file is deleted.
        File(application.filesDir, "push/${Components.DEFAULT_PROFILE}").apply { mkdirs() }.resolve("bad").writeText("not json")
        assertEquals(WorkInfo.State.FAILED, push("https://a.example/", "x", id = "bad").state)
        assertFalse("bad" in queued())
    }

    @Test
    fun aFailedDeliveryIsRetriedAndTheMessageKept() {
        // Nulling the integration's handler makes delivery fail. The work is re-enqueued after one
        // attempt, and the message file is kept.
        WebPushEngineIntegration::class.java.getDeclaredField("handler").apply { isAccessible = true }.set(components.core.push, null)
        val info = push("https://a.example/", "x")
        assertEquals(listOf(WorkInfo.State.ENQUEUED, 1), listOf(info.state, info.runAttemptCount))
        assertEquals(1, queued().size)
    }
}
