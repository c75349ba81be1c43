/*
 * Keeps the resume state for getLatestHistoryMetadataForUrls. On resume it saves the delivered
 * value, sets the sign bit of label and re-enters the method with a null argument, passing back
 * whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters getLatestHistoryMetadataForUrls when it is resumed.
final class GetLatestHistoryMetadataForUrlsContinuation(
    private val api: GeckoHistoryApiImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return api.getLatestHistoryMetadataForUrls(null, this)
    }
}
