// Stand-in for android-components' lib-state Store: holds a state and reduces each dispatched action
// into it, after the action has passed the middlewares, in order.
package mozilla.components.lib.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Sees each action before the reducer: hands it on with [next], or not, and may dispatch others. */
typealias Middleware<S, A> = (context: MiddlewareContext<S, A>, next: (A) -> Unit, action: A) -> Unit

interface MiddlewareContext<S, A> {
    val state: S
    val store: Store<S, A>

    fun dispatch(action: A)
}

open class Store<S, A>(initialState: S, private val reducer: (S, A) -> S, middleware: List<Middleware<S, A>> = emptyList()) {
    private val states = MutableStateFlow(initialState)

    val state: S get() = states.value

    private val context = object : MiddlewareContext<S, A> {
        override val state: S get() = this@Store.state
        override val store: Store<S, A> get() = this@Store

        override fun dispatch(action: A) = this@Store.dispatch(action)
    }

    private val chain: (A) -> Unit = middleware.asReversed().fold({ action: A -> reduce(action) }) { next, each ->
        { action: A -> each(context, next, action) }
    }

    /** Passes the action through the middlewares and reduces it into the state at once; observers see the new state through [flow]. */
    fun dispatch(action: A) = chain(action)

    private fun reduce(action: A) {
        synchronized(this) { states.value = reducer(states.value, action) }
    }

    /** The current state, then every new one. */
    fun flow(): Flow<S> = states
}
