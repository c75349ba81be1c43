// Stand-in for android-components' observer support: a registry of observers that can be notified.
package mozilla.components.support.base.observer

interface Observable<T> {
    fun register(observer: T)

    fun unregister(observer: T)

    fun notifyObservers(block: T.() -> Unit)
}

class ObserverRegistry<T> : Observable<T> {
    private val observers = java.util.concurrent.CopyOnWriteArrayList<T>()

    override fun register(observer: T) {
        observers.addIfAbsent(observer)
    }

    override fun unregister(observer: T) {
        observers.remove(observer)
    }

    override fun notifyObservers(block: T.() -> Unit) = observers.forEach(block)
}
