/*
 * Wraps a native tabs store reached through a long handle and forwards each operation across JNA.
 * Every call follows the same steps. It writes the handle and its lowered arguments into one
 * Memory block and calls the native function. That function writes a call status and then any
 * result back into the same block. The code checks the status and lifts the result. The lifetime
 * rule is that callCounter starts at 1 for the owner, each in-flight call adds one, and destroy
 * removes the owner's count. Whichever decrement reaches zero runs the cleanable that frees the
 * handle. No method may be called after destroy or close.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/** An API for interacting with the tabs store.
 */
open class TabsStore: Disposable, AutoCloseable, TabsStoreInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The cleanable registered here is the one that destroy and preventHandleFree invoke once
        // the call counter drops to zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // A zero handle with no cleanable means the clean steps are skipped, and uniffiCloneHandle
        // throws on such an object.
        this.handle = 0
        this.cleanable = null
    }

    constructor(path: kotlin.String) :
        this(UniffiWithHandle,

    // Call the (fallible) function before creating any half-baked object instances.
    run {
        // The block is sized to the larger of the input layout (one RustBuffer) and the output
        // layout (status followed by a long), because the same memory is overwritten by the native
        // side.
        val memory = Memory(maxOf(
            UniffiFfiSerializerRustBuffer.size(),
            UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
        ).toLong())
        UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), FfiConverterString.lower(path))
        UniffiLib.uniffi_ptr_tabs_fn_constructor_tabsstore_new(memory)
        val cursor = UniffiBufferCursor(memory)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
        // A failing status throws here, before the primary constructor runs, so no instance ever
        // holds a handle from a failed constructor call.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        // The long written after the status is the new handle, and it becomes the second argument
        // of the primary constructor.
        UniffiFfiSerializerLong.read(cursor)
    })

    // Use a `AtomicBoolean` to ensure that if multiple `close()` calls race, only one of them 
    // will succeed.
    private val wasDestroyed = AtomicBoolean(false)
    // The count of 1 stands for the owner's reference. A value of 0 means the handle has already
    // been freed, and preventHandleFree refuses further calls.
    private val callCounter = AtomicLong(1L)

    /**
     * @suppress
     */
    val handle: Long
    // This is null only for objects made with the NoHandle constructor, so the later ?.clean()
    // calls do nothing for them.
    val cleanable: UniffiCleaner.Cleanable?

    /**
     * @suppress
     */
    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    /**
     * Destroy a `TabsStore` instance.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Close the connection of the store.
     */
    override fun closeConnection() {
        // This call returns only a status, so the block only needs to fit the larger of the handle
        // and the status.
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_close_connection(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Destroy the TabsStore
     *
     * Calling destroy more than once has no further effect.
     *
     * If `destroy()` is called, all other methods must not be called.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is in flight, this decrement does not reach zero. For example, the
                // count is 1, a call raises it to 2, destroy drops it to 1, and the call's finally
                // block drops it to 0 and cleans.
                cleanable?.clean()
            }
        }
    }

    /**
     * Get all the remote tabs.
     */
    override fun getAll(): List<ClientRemoteTabs> {
        // The RustBuffer read after the status is lifted into the list after preventHandleFree
        // returns, so lifting does not hold a call count.
        return FfiConverterSequenceTypeClientRemoteTabs.lift(
            preventHandleFree {
                val memory = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())
                UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
                UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_get_all(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerRustBuffer.read(cursor)
            }
        )
    }
    

    /**
     * Get a [TabsBridgedEngine] for use with the sync manager.
     */
    override fun bridgedEngine(): TabsBridgedEngine {
        // The long that follows the status is a handle to a separate native engine object, and the
        // converter wraps it as a TabsBridgedEngine.
        return FfiConverterTypeTabsBridgedEngine.lift(
            preventHandleFree {
                val memory = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())
                UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
                UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_bridged_engine(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerLong.read(cursor)
            }
        )
    }
    

    /**
     * Create a new [RemoteCommandStore].
     */
    override fun newRemoteCommandStore(): RemoteCommandStore {
        // As with bridgedEngine, the returned long is a fresh handle that the converter wraps in
        // its own RemoteCommandStore.
        return FfiConverterTypeRemoteCommandStore.lift(
            preventHandleFree {
                val memory = Memory(maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong())
                UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
                UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_new_remote_command_store(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerLong.read(cursor)
            }
        )
    }
    

    // Brackets a native call with an increment and a matching decrement of callCounter, so that a
    // concurrent destroy cannot free the handle while block runs. If block throws, the finally
    // still decrements, and it may run the cleanup.
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means destroy and every earlier call have finished, so the handle is gone.
            if (c == 0L) {
                throw IllegalStateException("${this::class.java.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.java.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * @suppress
     *
     * Returns a new Rust handle to the same data contained in this object.
     */
    fun uniffiCloneHandle(): Long {
        // Only the NoHandle constructor leaves the handle at zero.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Eight bytes hold one handle, used first as input and then overwritten with the cloned
        // handle.
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_tabs_fn_clone_tabsstore(memory)
        // The caller receives a separate handle and is responsible for it. This object's own count
        // is not touched.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }
    
    /**
     * Set the local tabs.
     */
    override fun setLocalTabs(remoteTabs: List<RemoteTabRecord>) {
        preventHandleFree {
            // The handle and the buffer are written one after another through a single cursor.
            // Only a status comes back, so the block is the larger of those two combined and the
            // status.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceTypeRemoteTabRecord.lower(remoteTabs))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_set_local_tabs(memory)
            // A fresh cursor is needed because the status is written at offset zero, while the
            // first cursor has already advanced past the arguments.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
        

    /**
     * Set the local tabs from a [LocalTabsInfo].
     */
    override fun setLocalTabsInfo(localTabsInfo: LocalTabsInfo) {
        preventHandleFree {
            // The layout matches setLocalTabs: handle then buffer in, status only out.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeLocalTabsInfo.lower(localTabsInfo))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_set_local_tabs_info(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
        

    /**
     * Registers with the sync manager
     */
    override fun registerWithSyncManager() {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong())
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeTabsStore.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsstore_register_with_sync_manager(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    // This action holds only the raw handle value and frees it through the native free function
    // when the cleanable runs.
    internal class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle has nothing to free.
            if (handle == 0L) {
                return
            }
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_tabs_fn_free_tabsstore(memory)
        }
    }

    companion object
}
