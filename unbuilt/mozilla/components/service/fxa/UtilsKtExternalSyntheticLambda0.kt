/*
 * Runs one of several small single-argument functions chosen by classId, casting the argument to
 * the type that branch expects and returning the branch's result. A wrong type throws
 * ClassCastException, and a non-null cast, as in branches 0, 1 and 5, also fails on null, while
 * branches 2, 3, 4 and 6 accept null. Several branches only check the argument's type and return
 * false, null or Unit, and any classId outside 0 to 28 reads the extensions of a BrowserState.
 */
package mozilla.components.service.fxa

import android.app.NotificationChannel

import androidx.work.WorkInfo

import kotlinx.serialization.json.JsonBuilder

import mozilla.appservices.fxaclient.FxaException
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.sync.AccountObserver
import mozilla.components.concept.sync.AuthFlowError
import mozilla.components.concept.sync.SyncEngine
import mozilla.components.service.fxa.sync.SyncStatusObserver
import mozilla.components.service.fxa.sync.WorkersLiveDataObserver
import mozilla.components.service.nimbus.messaging.MessageData
import mozilla.components.service.nimbus.messaging.Messaging
import mozilla.components.service.nimbus.messaging.NimbusMessagingStorage
import mozilla.components.service.nimbus.messaging.StyleData

/**
 * Holds several small single-argument lambdas; [classId] selects the one that runs.
 */
class UtilsKtExternalSyntheticLambda0(val classId: Byte) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (classId.toInt()) {
            0 -> {
                o as FxaException
                false
            }
            1 -> {
                o as FxaException
                null
            }
            2 -> {
                o as FxaException?
                null
            }
            3 -> {
                o as FxaException?
                null
            }
            4 -> {
                o as FxaException?
                null
            }
            5 -> {
                o as FxaException
                null
            }
            6 -> {
                o as FxaException?
                null
            }
            // Wraps the exception in a failed Result instead of throwing it.
            7 -> Result.failure<Any?>(o as FxaException)
            // Branches 8 to 16 return whatever the called observer method or property returns.
            8 -> (o as AccountObserver).onAuthenticationProblems()
            9 -> (o as AccountObserver).onLoggedOut()
            10 -> (o as AccountObserver).onFlowError(AuthFlowError.FailedToBeginAuth)
            11 -> (o as AccountObserver).onFlowError(AuthFlowError.FailedToCompleteAuth)
            12 -> (o as SyncStatusObserver).onStarted()
            13 -> (o as SyncStatusObserver).onIdle()
            14 -> (o as SyncStatusObserver).onStarted()
            15 -> (o as SyncStatusObserver).onIdle()
            16 -> (o as SyncEngine).nativeName
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val workInfos = o as List<WorkInfo>?
                if (WorkersLiveDataObserver.dispatcher != null && workInfos != null) {
                    workInfos.map { info -> info.state }
                }
                Unit
            }
            // Sets ignoreUnknownKeys on the builder, so a Json built from it skips input fields it
            // has no property for.
            18 -> {
                (o as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            19 -> Messaging.`$r8$lambda$qkwDuYdC_uUxRIrzVsnyt5D72uw`(o as StyleData)
            20 -> Messaging.`$r8$lambda$8Zb_VhUMFnlqBhs4KE5tSkszTvI`(o as MessageData)
            21 -> NimbusMessagingStorage.`$r8$lambda$ulCZ0ypD1G_52FlpjCNeZCmDmro`(o as String)
            // Example: 21 gives 42.
            22 -> (o as Int) * 2
            23 -> {
                o as NotificationChannel
                Unit
            }
            24 -> {
                // Two lowercase hex digits of the byte.
                val value = (o as Byte).toInt()
                // Masking after the shift drops sign extension: byte -1 becomes int -1 and both
                // nibbles give f, so "ff"; byte 42 gives "2a".
                String(charArrayOf("0123456789abcdef"[value shr 4 and 0xf], "0123456789abcdef"[value and 0xf]))
            }
            25 -> {
                o as WebExtension
                Unit
            }
            26 -> {
                o as WebExtension
                Unit
            }
            27 -> {
                o as WebExtension
                Unit
            }
            28 -> {
                o as Throwable
                Unit
            }
            else -> (o as BrowserState).extensions
        }
}
