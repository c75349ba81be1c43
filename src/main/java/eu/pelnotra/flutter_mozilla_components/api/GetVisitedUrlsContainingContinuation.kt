/*
 * Holds the resume state for getVisitedUrlsContaining. On resume it stores the delivered value,
 * sets the sign bit of label and re-enters the method with null, so the query has to come from
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters getVisitedUrlsContaining when it is resumed.
final class GetVisitedUrlsContainingContinuation(
    private val api: GeckoHistoryApiImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Public mutable slot in which the re-entered method can keep the query between resumes.
     */
    var query: String? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return api.getVisitedUrlsContaining(null, this)
    }
}
