package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call collects the upstream flow again, passing every value through
 * NotNullFlowCollector.
 */
internal class NotNullFlow(private val flow: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(NotNullFlowCollector(collector))
    }
}
