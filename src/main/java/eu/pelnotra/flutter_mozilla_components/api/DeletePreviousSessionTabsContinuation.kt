/*
 * Holds the resume state for deletePreviousSessionTabs. On resume it records the delivered value,
 * sets the sign bit of label and calls that method again with null for its first argument and
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters deletePreviousSessionTabs when it is resumed.
final class DeletePreviousSessionTabsContinuation(
    private val api: GeckoDeleteBrowsingDataControllerImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Public mutable slots that deletePreviousSessionTabs can read and write across resumes;
     * nothing in this class sets them.
     */
    var sessions: List<*>? = null
    var core: Core? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return api.deletePreviousSessionTabs(null, this)
    }
}
