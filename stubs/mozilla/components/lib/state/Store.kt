// Stand-in for android-components' lib-state Store: holds a state and reduces each dispatched action into it.
package mozilla.components.lib.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

open class Store<S, A>(initialState: S, private val reducer: (S, A) -> S) {
    private val states = MutableStateFlow(initialState)

    val state: S get() = states.value

    /** Reduces the action into the state at once; observers see the new state through [flow]. */
    fun dispatch(action: A) {
        synchronized(this) { states.value = reducer(states.value, action) }
    }

    /** The current state, then every new one. */
    fun flow(): Flow<S> = states
}
