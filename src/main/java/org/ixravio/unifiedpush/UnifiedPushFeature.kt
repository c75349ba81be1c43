/*
 * Registers UnifiedPush instances for web push subscriptions and lets WebPushEngineIntegration
 * observers attach through a delegated ObserverRegistry. It keeps a subscriptions database, a
 * coroutine scope on the given dispatcher, and two shared flows of flag-and-subscription pairs.
 * registerKnownInstances registers a fixed default instance first, then one instance per stored
 * subscription.
 */
package org.ixravio.unifiedpush

import android.content.Context

import eu.pelnotra.flutter_mozilla_components.push.WebPushEngineIntegration

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.plus

import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.base.observer.Observable
import mozilla.components.support.base.observer.ObserverRegistry

import org.unifiedpush.android.connector.UnifiedPush

internal class UnifiedPushFeature(
    val context: Context,
    coroutineDispatcher: ExecutorCoroutineDispatcher,
    val db: SubscriptionsDB
) : Observable<WebPushEngineIntegration> by ObserverRegistry() {
    val timeoutSubscriptionCallback: Duration = 5.seconds
    val logger = Logger("UnifiedPushFeature")
    /**
     * SupervisorJob stops one failed coroutine from cancelling the scope and its other children,
     * and the handler logs any exception left uncaught.
     */
    val coroutineScope = CoroutineScope(coroutineDispatcher).plus(SupervisorJob()).plus(CoroutineExceptionHandler { _, throwable ->
        logger.error("Uncaught exception in coroutine", throwable)
    }
    )
    /**
     * With no replay or buffer, a pair emitted while nothing collects is lost, and emit suspends
     * until the current collectors take it.
     */
    val subscriptionFlow = MutableSharedFlow<Pair<Boolean, AutoPushSubscription>>()
    val ackFlow = MutableSharedFlow<Pair<Boolean, AutoPushSubscription>>()

    fun registerKnownInstances(context: Context) {
        val defaultInstance = "default"
        UnifiedPush.register(
            context,
            defaultInstance,
            "Default registration",
            null
        )

        // Re-register every persisted subscription under its scope
        db.listSubscriptions().forEach {
            UnifiedPush.register(
                context,
                it.scope,
                it.scope,
                it.appServerKey
            )
        }
    }
}
