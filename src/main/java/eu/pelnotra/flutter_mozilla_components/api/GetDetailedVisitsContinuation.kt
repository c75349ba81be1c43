/*
 * Holds the resume state for getDetailedVisits on GeckoHistoryApiImpl. On resume it stores the
 * delivered value, flags label and calls getDetailedVisits again with zeros and null in place of
 * the arguments, so that call has to take its inputs from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters getDetailedVisits when it is resumed.
final class GetDetailedVisitsContinuation(
    private val api: GeckoHistoryApiImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Public mutable slots for the time range and the items list; getDetailedVisits fills and
     * reads them across resumes.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L
    var items: List<*>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return api.getDetailedVisits(0L, 0L, null, this)
    }
}
