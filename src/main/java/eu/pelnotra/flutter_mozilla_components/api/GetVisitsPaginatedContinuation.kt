/*
 * Keeps the resume state for getVisitsPaginated. On resume it records the delivered value, marks
 * label and calls the method again with 0, 0 and null in place of the arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters getVisitsPaginated when it is resumed.
final class GetVisitsPaginatedContinuation(
    private val api: GeckoHistoryApiImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Public mutable slot in which getVisitsPaginated can keep a visits list across a suspension.
     */
    var visits: List<*>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return api.getVisitsPaginated(0L, 0L, null, this)
    }
}
