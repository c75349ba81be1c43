/*
 * Keeps the resume state for deleteTabs. When resumed, it saves the delivered value, sets the sign
 * bit of label and calls deleteTabs again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters deleteTabs when it is resumed.
final class DeleteTabsContinuation(
    private val api: GeckoDeleteBrowsingDataControllerImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return api.deleteTabs(this)
    }
}
