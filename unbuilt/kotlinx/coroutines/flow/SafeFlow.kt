/*
 * Implements a Flow whose collect behaviour is chosen by the byte classId, with block cast to
 * whatever that branch expects. A branch either runs a suspending builder block through a
 * SafeCollector, combines an array of flows, emits an iterable's elements or a single value, or
 * collects a wrapped upstream through an adapter collector built from the downstream collector and
 * a byte. Two branches run their body in a FlowCoroutine started undispatched. The branches share
 * no state, and nothing checks that block's type matches classId before the cast.
 */
package kotlinx.coroutines.flow

import androidx.compose.runtime.`GapPending$keyMap$2`
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$3`
import eu.pelnotra.flutter_mozilla_components.startup.`EngineWarmupSession$start$lambda$2$$inlined$map$1$1`
import eu.pelnotra.flutter_mozilla_components.startup.`EngineWarmupSession$start$lambda$3$$inlined$map$1$1`
import kotlinx.coroutines.flow.internal.`ChannelFlow$collect$2`
import kotlinx.coroutines.flow.internal.`CombineKt$combineInternal$2`
import kotlinx.coroutines.flow.internal.FlowCoroutine
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow
import mozilla.components.browser.icons.`BrowserIcons$subscribeToUpdates$$inlined$map$1`
import mozilla.components.service.fxa.sync.`SyncOperationTracker$special$$inlined$map$1$2`
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.jvm.startUndispatched

/**
 * Several flow implementations merged into one class; [classId] selects which one
 * [collect] runs and [block] holds the source it works on.
 */
class SafeFlow(@JvmField val block: Any?, @JvmField val classId: Byte) :
        Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    when (this.classId.toInt()) {
      0 -> {
        // The SafeCollector pairs the downstream collector with the context read from
        // coroutineContext at the moment collection starts.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
          (block as suspend FlowCollector<Any?>.() -> Unit)(safeCollector)
        } finally {
          // Runs whether the builder block finishes normally or throws.
          safeCollector.releaseIntercepted()
        }
      }
      1 -> {
        // Here block must be an array of flows; the combine body receives it together with
        // arrayFun, transform and the downstream collector.
        val flows = block as Array<Flow<Any?>>
        val arrayFun = `GapPending$keyMap$2`(flows, 1.toByte())
        val transform = `WorkConstraintsTracker$track$$inlined$combine$1$3`(3, null, 0.toByte())
        val combineBlock = `CombineKt$combineInternal$2`(flows, arrayFun, transform, collector, null)
        // Runs the combine body in a flow scope started undispatched in the caller's context
        return suspendCoroutineUninterceptedOrReturn { uCont ->
          val coroutine = FlowCoroutine(uCont, uCont.context)
          // startUndispatched runs the body on the current thread until its first suspension; if
          // it suspends, COROUTINE_SUSPENDED is returned and the caller waits until the
          // FlowCoroutine resumes uCont, otherwise Unit is returned at once.
          val result = startUndispatched(coroutine, true, coroutine, combineBlock)
          if (result === COROUTINE_SUSPENDED) result else Unit
        }
      }
      // Tags 2, 3 and 12 collect the same upstream type and differ only in the byte handed to the
      // adapter collector.
      2 ->
        return (block as `BrowserIcons$subscribeToUpdates$$inlined$map$1`).collect(
            `FlowKt__MergeKt$flattenConcat$1$1`(collector, 16.toByte()))
      3 ->
        return (block as `BrowserIcons$subscribeToUpdates$$inlined$map$1`).collect(
            `FlowKt__MergeKt$flattenConcat$1$1`(collector, 18.toByte()))
      4 -> {
        // Elements are emitted in iteration order, one emit at a time; an empty iterable completes
        // without emitting.
        for (value in block as Iterable<*>) {
          collector.emit(value)
        }
      }
      5 ->
        return collector.emit(block)
      6 -> {
        (block as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(
            `FlowKt__MergeKt$flattenConcat$1$1`(collector, 0.toByte()))
      }
      7 -> {
        // The same BooleanRef instance is handed to the adapter, so the flag it holds is shared
        // with it during collection.
        val b = Ref.BooleanRef()
        (block as SubscriptionCountStateFlow).collect(
            `StartedLazily$command$1$1`(b, collector, 0.toByte()))
        // Reached only when the collect above returns normally, not when it throws.
        `DifferentialMotionFlingController$$ExternalSyntheticLambda0`.m()
      }
      8 -> {
        // block is cast for the channel collection body, which also gets the downstream collector.
        val collectBlock = `ChannelFlow$collect$2`(block as `FlowKt__DelayKt$debounceInternal$1`,
            collector, null)
        // Runs the channel collection in a flow scope started undispatched in the caller's context
        return suspendCoroutineUninterceptedOrReturn { uCont ->
          val coroutine = FlowCoroutine(uCont, uCont.context)
          val result = startUndispatched(coroutine, true, coroutine, collectBlock)
          if (result === COROUTINE_SUSPENDED) result else Unit
        }
      }
      9 -> {
        return (block as SafeFlow).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 20.toByte()))
      }
      10 -> {
        (block as ReadonlySharedFlow<Any?>).collect(
            `FlowKt__MergeKt$flattenConcat$1$1`(collector, 21.toByte()))
      }
      11 -> {
        (block as SafeFlow).collect(`FlowKt__MergeKt$flattenConcat$1$1`(collector, 22.toByte()))
      }
      12 -> {
        (block as `BrowserIcons$subscribeToUpdates$$inlined$map$1`).collect(
            `FlowKt__MergeKt$flattenConcat$1$1`(collector, 28.toByte()))
      }
      // Tags 13, 14 and 15 collect the same upstream type and differ only in the adapter's byte.
      13 -> {
        (block as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(
            `SyncOperationTracker$special$$inlined$map$1$2`(collector, 2.toByte()))
      }
      14 -> {
        (block as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(
            `SyncOperationTracker$special$$inlined$map$1$2`(collector, 4.toByte()))
      }
      15 -> {
        (block as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(
            `SyncOperationTracker$special$$inlined$map$1$2`(collector, 5.toByte()))
      }
      // Tag 16 expects a StateFlowImpl; any tag without its own branch, including negative bytes
      // and values above 16, reaches the else branch and must carry a DistinctFlowImpl.
      16 -> {
        (block as StateFlowImpl<Any?>).collect(
            `SyncOperationTracker$special$$inlined$map$1$2`(collector, 0.toByte()))
      }
      else -> {
        (block as DistinctFlowImpl<Any?>).collect(
            `SyncOperationTracker$special$$inlined$map$1$2`(collector, 8.toByte()))
      }
    }
  }
}
