package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call collects the upstream flow again, passing every value through
 * MapNotNullCollector5.
 */
internal class MapNotNullFlow5(private val unsafeTransform: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        unsafeTransform.collect(MapNotNullCollector5(collector))
    }
}
