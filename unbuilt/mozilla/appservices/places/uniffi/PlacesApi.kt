/*
 * Wraps a native Places API handle so Kotlin code can reset and sync bookmarks and history, open
 * connections and register with the sync manager. Each method runs through callWithPointer, which
 * raises a shared call counter so the handle cannot be freed while a call is in flight. The block
 * gets a cloned pointer and a fresh status, calls the native function, then checks the status with
 * an error handler before any result is lifted into a Kotlin type. The handle is freed once, by
 * the cleanable, when the counter reaches zero.
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

@Suppress("NAME_SHADOWING")
open class PlacesApi: Disposable, AutoCloseable, PlacesApiInterface {


    /**
     * Leaves pointer null, so the registered clean action frees nothing and uniffiClonePointer
     * fails on its non-null assertion.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
        val cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
        this.cleanable = cleanable

    }

    /**
     * The object takes the pointer over; its registered clean action is what later frees it.
     */
    internal constructor(pointer: Pointer) {
        this.pointer = pointer
        val cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
        this.cleanable = cleanable
    }

    val pointer: Pointer?

    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own hold, and each running call adds 1; whichever decrement
     * reaches 0 cleans the handle.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Removes only the initial hold. For example, with one call running the counter is 2: destroy
     * makes it 1, and that call's finally makes it 0 and cleans.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means destroy already ran and the handle may be freed, so no new call may
            // start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a clone made for this call rather than the stored pointer itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, as set by the NoPointer constructor, skips the native free.
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_places_fn_free_placesapi(ptr, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // The non-null assertion throws if this object was built with NoPointer.
        val clonedPointer = UniffiLib.INSTANCE.uniffi_places_fn_clone_placesapi(pointer!!, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedPointer
    }

    
    /**
     * Failures reported in the status are turned into exceptions by
     * PlacesApiException.ErrorHandler.
     */
    override fun bookmarksReset()
        = callWithPointer {
    val _status = UniffiRustCallStatus()
    UniffiLib.INSTANCE.uniffi_places_fn_method_placesapi_bookmarks_reset(
        it,  _status)
    uniffiCheckCallStatus(PlacesApiException.ErrorHandler, _status)
    }
    
    /**
     * Each string is lowered to the native form; the returned value is lifted to a String only
     * after the status check passes.
     */
    override fun bookmarksSync(`keyId`: String, `accessToken`: String, `syncKey`: String, `tokenserverUrl`: String): String
        = FfiConverterString.lift(
    callWithPointer {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.INSTANCE.uniffi_places_fn_method_placesapi_bookmarks_sync(
        it, 
        FfiConverterString.lower(`keyId`),
        FfiConverterString.lower(`accessToken`),
        FfiConverterString.lower(`syncKey`),
        FfiConverterString.lower(`tokenserverUrl`),
         _status)
    uniffiCheckCallStatus(PlacesApiException.ErrorHandler, _status)
    _value
    }
    )
    
    /**
     * Follows the same steps as bookmarksSync but calls the native history sync function.
     */
    override fun historySync(`keyId`: String, `accessToken`: String, `syncKey`: String, `tokenserverUrl`: String): String
        = FfiConverterString.lift(
    callWithPointer {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.INSTANCE.uniffi_places_fn_method_placesapi_history_sync(
        it, 
        FfiConverterString.lower(`keyId`),
        FfiConverterString.lower(`accessToken`),
        FfiConverterString.lower(`syncKey`),
        FfiConverterString.lower(`tokenserverUrl`),
         _status)
    uniffiCheckCallStatus(PlacesApiException.ErrorHandler, _status)
    _value
    }
    )
    
    /**
     * The native result is lifted into a PlacesConnection, and the connType decides what kind of
     * connection it is.
     */
    override fun newConnection(`connType`: ConnectionType): PlacesConnection
        = FfiConverterTypePlacesConnection.lift(
    callWithPointer {
    val _status = UniffiRustCallStatus()
    val _value = UniffiLib.INSTANCE.uniffi_places_fn_method_placesapi_new_connection(
        it, 
        FfiConverterTypeConnectionType.lower(`connType`),
         _status)
    uniffiCheckCallStatus(PlacesApiException.ErrorHandler, _status)
    _value
    }
    )
    
    override fun registerWithSyncManager()
        = callWithPointer {
    val _status = UniffiRustCallStatus()
    UniffiLib.INSTANCE.uniffi_places_fn_method_placesapi_register_with_sync_manager(
        it,  _status)
    // Unlike the other methods, this one checks the status with the null error handler instead of
    // PlacesApiException.ErrorHandler.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    
    override fun resetHistory()
        = callWithPointer {
    val _status = UniffiRustCallStatus()
    UniffiLib.INSTANCE.uniffi_places_fn_method_placesapi_reset_history(
        it,  _status)
    uniffiCheckCallStatus(PlacesApiException.ErrorHandler, _status)
    }
    


    /**
     * The companion object is empty.
     */
    companion object

}
