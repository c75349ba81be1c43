/*
 * Holds the resume state for clearData on GeckoDeleteBrowsingDataControllerImpl. When resumed, it
 * stores the delivered value, marks label and calls clearData again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters clearData when it is resumed.
final class ClearDataContinuation(
    private val api: GeckoDeleteBrowsingDataControllerImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets only the sign bit and keeps the low bits, so a label of 1 becomes Int.MIN_VALUE +
        // 1.
        label = label or Int.MIN_VALUE
        return api.clearData(null, null, this)
    }
}
