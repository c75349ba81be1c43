package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector

/** Passes on every value that is not null. */
internal class NotNullFlowCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value?.let { collector.emit(it) }
    }
}
