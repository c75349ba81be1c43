@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eu.pelnotra.flutter_mozilla_components.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The impls' calls that a `*Continuation` class resumes are written in continuation-passing form: a
 * call makes its continuation and runs its body with it ([step]); when the body suspends, its end
 * resumes the continuation, which calls back with nulls and its sign bit set, and the call hands on
 * the value it was resumed with ([resumed]).
 */

/** Runs [body] with [frame] as its continuation: its value, or COROUTINE_SUSPENDED until its end resumes [frame]. */
internal fun step(frame: Continuation<Any?>, body: suspend () -> Any?): Any? = body.startCoroutineUninterceptedOrReturn(frame)

/** The value a continuation was resumed with; the failure it was resumed with is thrown. */
internal fun resumed(result: Any?): Any? = Result<Any?>(result).getOrThrow()
