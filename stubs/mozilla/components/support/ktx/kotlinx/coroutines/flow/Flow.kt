// Stand-in for android-components' flow helpers.
package mozilla.components.support.ktx.kotlinx.coroutines.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * From a flow of lists, emits each item whose [transform] value differs from the last one seen for
 * that item (by id); every item is emitted the first time it is seen.
 */
fun <T, R> Flow<List<T>>.filterChanged(id: (T) -> Any, transform: (T) -> R): Flow<T> = flow {
    val last = mutableMapOf<Any, R>()
    collect { items ->
        val seen = items.map(id).toSet()
        last.keys.retainAll(seen)
        for (item in items) {
            val key = id(item)
            val value = transform(item)
            if (key !in last || last[key] != value) {
                last[key] = value
                emit(item)
            }
        }
    }
}
