/*
 * Wraps a collector and passes on only the pairs whose subscription scope equals the given scope,
 * dropping the rest.
 */
package org.ixravio.unifiedpush

import kotlinx.coroutines.flow.FlowCollector

internal class UnifiedPushSubscribeFilter(private val collector: FlowCollector<Pair<Boolean, AutoPushSubscription>>, private val scope: String) : FlowCollector<Pair<Boolean, AutoPushSubscription>> {
    override suspend fun emit(value: Pair<Boolean, AutoPushSubscription>) {
        if (value.second.scope == scope) {
            collector.emit(value)
        }
    }
}
