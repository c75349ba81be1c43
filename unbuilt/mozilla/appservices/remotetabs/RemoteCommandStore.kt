/*
 * Wraps a native remote-command store, reached through a Long handle, that adds, lists, removes
 * and marks sent the commands queued per device. Each method borrows the handle through
 * preventHandleFree and writes the handle and its lowered arguments into one native buffer. It
 * then calls the matching native function and reads a call status followed by the result from that
 * same buffer, letting uniffiCheckCallStatus raise a TabsApiException before the result is lifted.
 * A shared call counter links running calls to destroy, so the native object is freed by whichever
 * step brings the counter to zero: destroy itself or the last call to finish.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory

public open class RemoteCommandStore: Disposable, AutoCloseable,  RemoteCommandStoreInterface
 {

    // Native handle; 0 marks an object built with NoHandle, which uniffiCloneHandle refuses and
    // UniffiCleanAction skips.
    val handle: Long
    // Null only for NoHandle objects, so the cleanable?.clean() calls do nothing for them.
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = java.util.concurrent.atomic.AtomicBoolean(false)
    // Starts at 1 to stand for the object's own reference, which destroy gives back; each running
    // call adds one more. For example, if destroy runs during a call, the count goes from 2 to 1,
    // and the call's finally block then takes it to 0 and frees the native object.
    private val callCounter = java.util.concurrent.atomic.AtomicLong(1L)

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action holds only the handle, not this object, and runs when cleanable.clean()
        // is called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate an object without a Rust handle,
     * e.g. for tests where the Rust code is mocked away and never gets called.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // With no native object there is nothing to clone, so this throws before any native call.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Eight bytes hold the handle on the way in and the cloned handle on the way out, so a
        // fresh cursor reads the result from the start of the same buffer.
        val buf = Memory(8L)
        val bufCursor = UniffiBufferCursor(buf)
        UniffiFfiSerializerHandle.write(bufCursor, handle)
        UniffiLib.uniffi_ptr_tabs_fn_clone_remotecommandstore(buf)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(buf))
    }

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    override fun destroy() {
        // compareAndSet lets repeated destroy or close calls give back the object's own count only
        // once.
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override public fun close() {
        // close and destroy share one path, so either may be used and calling both is harmless.
        destroy()
    }

    /**
     * Execute a function with preventing the handle from being freed during the function call
     *
     * Throws `IllegalStateException` if the handle has been freed
     */
    internal inline fun <R> preventHandleFree(fn: () -> R): R {
        // The loop retries until its increment lands on the value it read, so no call starts once
        // the count has reached zero and the count never wraps past Long.MAX_VALUE.
        while (true) {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        }
        try {
            return fn()
        } finally {
            // If destroy ran while fn was executing, this decrement reaches zero and frees the
            // native object only after the call has returned.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun `addRemoteCommand`(`deviceId`: kotlin.String, `command`: RemoteCommand): kotlin.Boolean {
        return FfiConverterBoolean.lift(preventHandleFree {
            // The same memory holds the arguments on the way in and the call status and result on the way out
            val buf = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ))
            val argCursor = UniffiBufferCursor(buf)
            // Arguments are written in the order the native function reads them: store handle,
            // device id, then command.
            UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterString.lower(`deviceId`))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeRemoteCommand.lower(`command`))
            UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_add_remote_command(buf)
            val returnCursor = UniffiBufferCursor(buf)
            // The status comes first in the output, so it is read before the result, and
            // uniffiCheckCallStatus throws on failure, so the result byte is read only after a
            // successful call.
            val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
            // The byte becomes the block's value, which FfiConverterBoolean.lift turns into the
            // returned Boolean.
            UniffiFfiSerializerByte.read(returnCursor)
        })
    }

    // Same buffer layout as addRemoteCommand, with the index appended as a Long after the command.
    override fun `addRemoteCommandAt`(`deviceId`: kotlin.String, `command`: RemoteCommand, `index`: kotlin.Long): kotlin.Boolean {
        return FfiConverterBoolean.lift(preventHandleFree {
            val buf = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ))
            val argCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterString.lower(`deviceId`))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeRemoteCommand.lower(`command`))
            UniffiFfiSerializerLong.write(argCursor, FfiConverterLong.lower(`index`))
            UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_add_remote_command_at(buf)
            val returnCursor = UniffiBufferCursor(buf)
            val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
            UniffiFfiSerializerByte.read(returnCursor)
        })
    }

    override fun `getUnsentCommands`(): List<PendingCommand> {
        return FfiConverterSequenceTypePendingCommand.lift(preventHandleFree {
            // Input is only the store handle; the output is the status followed by a RustBuffer
            // that FfiConverterSequenceTypePendingCommand lifts into the list.
            val buf = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ))
            // The handle is the only argument, so it is written through a cursor that is not kept.
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buf), FfiConverterTypeRemoteCommandStore.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_get_unsent_commands(buf)
            val returnCursor = UniffiBufferCursor(buf)
            val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
            UniffiFfiSerializerRustBuffer.read(returnCursor)
        })
    }

    override fun `removeRemoteCommand`(`deviceId`: kotlin.String, `command`: RemoteCommand): kotlin.Boolean {
        return FfiConverterBoolean.lift(preventHandleFree {
            val buf = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ))
            val argCursor = UniffiBufferCursor(buf)
            // Uses the same argument layout as addRemoteCommand, calling the native remove
            // function instead.
            UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterString.lower(`deviceId`))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeRemoteCommand.lower(`command`))
            UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_remove_remote_command(buf)
            val returnCursor = UniffiBufferCursor(buf)
            val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
            UniffiFfiSerializerByte.read(returnCursor)
        })
    }

    override fun `setPendingCommandSent`(`command`: PendingCommand): kotlin.Boolean {
        return FfiConverterBoolean.lift(preventHandleFree {
            // Input is the handle and a single RustBuffer holding the lowered PendingCommand;
            // output is the status and a result byte.
            val buf = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ))
            val argCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeRemoteCommandStore.lower(this))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypePendingCommand.lower(`command`))
            UniffiLib.uniffi_ptr_tabs_fn_method_remotecommandstore_set_pending_command_sent(buf)
            val returnCursor = UniffiBufferCursor(buf)
            val callStatus = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, callStatus)
            UniffiFfiSerializerByte.read(returnCursor)
        })
    }

    // Frees the Rust object once the Kotlin object is cleaned up
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // Objects built with NoHandle own no native store, so there is nothing to free.
            if (handle == 0L) {
                return
            }
            // The handle is written into an eight-byte native buffer, the same way
            // uniffiCloneHandle passes it.
            val buf = Memory(8L)
            val bufCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerHandle.write(bufCursor, handle)
            UniffiLib.uniffi_ptr_tabs_fn_free_remotecommandstore(buf)
        }
    }

    public companion object
}
