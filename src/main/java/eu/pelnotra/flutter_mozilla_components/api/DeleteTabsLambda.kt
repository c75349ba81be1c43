/*
 * Runs one of three store or session jobs, chosen by classId. A classId of 0 removes all tabs from
 * the browser store, 1 removes all downloads from it, and any other value saves the current
 * session state. No branch suspends, so invokeSuspend finishes in a single pass and needs no
 * label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.components.CurrentStateSessionWriter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

import mozilla.components.browser.state.action.DownloadAction.RemoveAllDownloadsAction
import mozilla.components.browser.state.action.TabListAction.RemoveAllTabsAction

// Blocks that remove tabs, remove downloads or save the session state; classId picks which one runs.
final class DeleteTabsLambda(
    private val api: GeckoDeleteBrowsingDataControllerImpl,
    completion: Continuation<Any?>?,
    private val classId: Byte
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DeleteTabsLambda(api, completion as Continuation<Any?>, classId)
    }

    /**
     * Runs a fresh copy to the end and returns Unit whatever invokeSuspend gave back; exceptions
     * thrown by the job still reach the caller.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        (create(scope, completion) as DeleteTabsLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed start result is rethrown before any job runs.
        result.getOrThrow()
        when (classId.toInt()) {
            0 -> {
                api.components.core.store.dispatch(
                    RemoveAllTabsAction(false)
                )
                return Unit
            }
            1 -> {
                api.components.core.store.dispatch(
                    RemoveAllDownloadsAction
                )
                return Unit
            }
            else -> {
                (api.components.core.sessionWriter as CurrentStateSessionWriter).saveCurrentStateOrThrow()
                return Unit
            }
        }
    }
}
