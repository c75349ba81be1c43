/*
 * Wraps a native account object, reached through a Long handle, behind the FirefoxAccountInterface
 * methods. Every instance method runs its native call inside preventHandleFree, which raises
 * callCounter for the length of the call so the native object cannot be freed partway through.
 * destroy or close drops the owner's share of that counter, and whichever path brings it to zero
 * runs the cleanable, whose UniffiCleanAction passes the handle to the native free function. Each
 * call allocates one Memory buffer, writes the lowered handle and arguments into it through a
 * UniffiBufferCursor in parameter order, and invokes the matching UniffiLib function. It then
 * reads back, from the start of the same buffer, a call status followed by the raw result, and
 * checks the status before the result is lifted into a Kotlin value. Instances come from the
 * config constructor, from fromJson, from a handle already held, or as handle-less NoHandle
 * objects.
 */
package mozilla.appservices.fxaclient

import com.sun.jna.Memory

import java.nio.charset.CharacterCodingException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import mozilla.appservices.sync15.DeviceType
import mozilla.appservices.sync15.FfiConverterTypeDeviceType

/**
 * Implements both Disposable and AutoCloseable, so it can be released by calling destroy directly
 * or through close, for example at the end of a use block; both routes end in the same once-only
 * destroy logic.
 */
open class FirefoxAccount : Disposable, AutoCloseable, FirefoxAccountInterface {
    /**
     * Set once by destroy; its compareAndSet stops repeated destroy or close calls from
     * decrementing callCounter more than once.
     */
    private val wasDestroyed: AtomicBoolean
    /**
     * Holds 1 for the owner plus 1 for each call in progress; once it reaches 0 the native object
     * has been, or is being, freed, and preventHandleFree rejects further calls.
     */
    private val callCounter: AtomicLong
    /**
     * The native handle; it is 0 only for objects built with NoHandle, which uniffiCloneHandle
     * rejects and UniffiCleanAction skips.
     */
    val handle: Long
    /**
     * Null only for NoHandle objects, so the safe calls on it in destroy and preventHandleFree do
     * nothing for those objects.
     */
    val cleanable: UniffiCleaner.Cleanable?

    constructor(config: FxaConfig) : this(UniffiWithHandle, run {
        // The same buffer carries the lowered config in and the status plus handle out, so it is
        // sized for whichever of the two layouts is larger.
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        // The config is lowered into a RustBuffer and written at offset 0; it is the native
        // constructor's only argument.
        UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(buffer), FfiConverterTypeFxaConfig.lower(config))
        // The native constructor reads its argument from the buffer and then overwrites that same
        // memory with its result.
        UniffiLib.uniffi_ptr_fxa_client_fn_constructor_firefoxaccount_new(buffer)
        // A fresh cursor starts again at offset 0, where the status sits ahead of the handle.
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        // Checked before the handle is read, so a failed construction throws instead of wrapping
        // an unset value. The null handler is used because this constructor declares no
        // FxaException.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        // The Long read here becomes the handle argument of the UniffiWithHandle constructor,
        // which registers the cleaning action.
        UniffiFfiSerializerLong.read(resultCursor)
    })

    /**
     * Builds an object with no native side. The handle is 0 and there is no cleanable, so destroy
     * only flips the flag and lowers the counter, and nothing is ever freed.
     */
    constructor(noHandle: NoHandle) {
        this.wasDestroyed = AtomicBoolean(false)
        // The counter still starts at 1, so preventHandleFree accepts calls until destroy runs,
        // just as for a real handle.
        this.callCounter = AtomicLong(1L)
        this.handle = 0L
        this.cleanable = null
    }

    // The first parameter only selects this constructor.
    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.wasDestroyed = AtomicBoolean(false)
        this.callCounter = AtomicLong(1L)
        this.handle = handle
        // Registers an action that holds only the handle against this object in UniffiLib.CLEANER.
        // clean() in destroy or preventHandleFree triggers that action explicitly.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * Reports only whether destroy has been called. Calls already in flight may still be using the
     * native object after this turns true.
     */
    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    /**
     * Worked cases: an idle object holds counter 1, so destroy drops it to 0 and cleans at once.
     * With one call in progress the counter is 2, so destroy leaves 1, and that call's finally
     * block brings it to 0 and does the cleaning.
     */
    override fun destroy() {
        // && short-circuits, so a second destroy, whose compareAndSet fails, never touches the
        // counter and cannot steal a count held by a running call.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable?.clean()
        }
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    // Keeps the native handle alive while the function runs.
    @Throws(IllegalStateException::class)
    internal inline fun <R> preventHandleFree(function: () -> R): R {
        // Compare-and-set loop: it reads the counter, rejects destroyed or saturated values, and
        // retries when another thread changed the counter between the read and the increment.
        do {
            val counter = callCounter.get()
            // 0 means the owner's count and all call counts are gone, so the handle may already
            // have been passed to the free function.
            if (counter == 0L) {
                throw IllegalStateException("$this object has already been destroyed")
            }
            // Stops the increment from wrapping to a negative value, which would break the zero
            // tests used to decide when to clean.
            if (counter == Long.MAX_VALUE) {
                throw IllegalStateException("$this call counter would overflow")
            }
        } while (!callCounter.compareAndSet(counter, counter + 1L))
        // The increment happened before this try, so the decrement in finally always pairs with
        // it, even when function throws.
        try {
            return function()
        } finally {
            // If destroy ran while this call was in progress, this decrement is the last one, and
            // the native object is freed here instead of in destroy.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Returns whatever handle the native clone function writes back when given this object's
     * handle.
     */
    fun uniffiCloneHandle(): Long {
        // A NoHandle object has a 0 handle and so nothing to pass to the native clone function.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // 8 bytes hold the single handle, both going in and coming back.
        val buffer = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(buffer), handle)
        // The native function reads the handle and writes its result over it, so the offset-0 read
        // below returns the new value.
        UniffiLib.uniffi_ptr_fxa_client_fn_clone_firefoxaccount(buffer)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(buffer))
    }

    /**
     * Sends the handle and the lowered AuthorizationParameters, and returns a String lifted from
     * the RustBuffer written after the status. A failure status is turned into FxaException by
     * FxaException.ErrorHandler before any result is read.
     */
    @Throws(FxaException::class)
    override fun authorizeCodeUsingSessionToken(params: AuthorizationParameters): String = FfiConverterString.lift(preventHandleFree {
        // The input is a Long plus one RustBuffer and the output is a RustBuffer plus the status;
        // maxOf picks the larger so that neither side writes past the allocation.
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        // One cursor advances through both writes, so their order must match the native parameter
        // order: the handle first, then params.
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterTypeAuthorizationParameters.lower(params))
        }
        // The native function consumes the arguments and writes the status and result over the
        // start of the same buffer.
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_authorize_code_using_session_token(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        // The status sits at offset 0 of the output, so it must be read before the result through
        // the same cursor.
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        // The raw RustBuffer is returned from the lambda and lifted outside preventHandleFree,
        // after the counter has already been released.
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * The handle is the only argument, so the input side of the buffer is a single Long, and the
     * output is an AuthorizationInfo lifted from the RustBuffer.
     */
    @Throws(FxaException::class)
    override fun checkAuthorizationStatus(): AuthorizationInfo = FfiConverterTypeAuthorizationInfo.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        // With only one value to write, a throwaway cursor at offset 0 is enough.
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_check_authorization_status(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    override fun clearAccessTokenCache() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_clear_access_token_cache(buffer)
            // Only the status is read back, because there is no result value after it.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    @Throws(FxaException::class)
    override fun clearDeviceName() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_clear_device_name(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        }
    }

    /**
     * Takes three inputs: the handle, the target device id string, and the URL list, which
     * FfiConverterSequenceString lowers into one RustBuffer. The result is lifted into a
     * CloseTabsResult.
     */
    @Throws(FxaException::class)
    override fun closeTabs(targetDeviceId: String, urls: List<String>): CloseTabsResult = FfiConverterTypeCloseTabsResult.lift(preventHandleFree {
        // The input side is a Long plus two RustBuffers, weighed against a RustBuffer plus the
        // status for the output.
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        // Written in the order handle, targetDeviceId, urls; any reordering would hand the native
        // side the wrong values.
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(targetDeviceId))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterSequenceString.lower(urls))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_close_tabs(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * No return value and no declared exception, so only the status is read back, and it is
     * checked with the null handler.
     */
    override fun disconnect() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_disconnect(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Sends the capability list as one lowered sequence and returns the LocalDevice record lifted
     * from the native result.
     */
    @Throws(FxaException::class)
    override fun ensureCapabilities(supportedCapabilities: List<DeviceCapability>): LocalDevice = FfiConverterTypeLocalDevice.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            // The whole list goes in as a single RustBuffer, so the input size does not grow with
            // the number of capabilities.
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterSequenceTypeDeviceCapability.lower(supportedCapabilities))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_ensure_capabilities(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * The handle is the only input; the String result is lifted from the RustBuffer that follows
     * the status.
     */
    @Throws(FxaException::class)
    override fun gatherTelemetry(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_gather_telemetry(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * flag is lowered to a Byte and written last, after the scope string, so the input layout is a
     * Long, then a RustBuffer, then a Byte.
     */
    @Throws(FxaException::class)
    override fun getAccessToken(scope: String, flag: Boolean): AccessTokenInfo = FfiConverterTypeAccessTokenInfo.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(scope))
            // FfiConverterBoolean lowers to a single byte, which is why the
            // UniffiFfiSerializerByte writer and the Byte term in the size are used.
            UniffiFfiSerializerByte.write(bufferCursor, FfiConverterBoolean.lower(flag))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_access_token(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * The single RustBuffer result holds the whole list, which
     * FfiConverterSequenceTypeAttachedClient lifts into a List.
     */
    @Throws(FxaException::class)
    override fun getAttachedClients(): List<AttachedClient> = FfiConverterSequenceTypeAttachedClient.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_attached_clients(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Declares no exception, so the status is checked with UniffiNullRustCallStatusErrorHandler
     * before the FxaRustAuthState is lifted.
     */
    override fun getAuthState(): FxaRustAuthState = FfiConverterTypeFxaRustAuthState.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_auth_state(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Takes only the handle and returns a String; a failure status raises FxaException before the
     * result is read.
     */
    @Throws(FxaException::class)
    override fun getConnectionSuccessUrl(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_connection_success_url(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Takes only the handle and returns a String; a failure status raises FxaException.
     */
    @Throws(FxaException::class)
    override fun getCurrentDeviceId(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_current_device_id(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * ignoreCache travels as a Byte after the handle. There is no RustBuffer argument, so the
     * input is a Long plus a Byte, and the list result is lifted by
     * FfiConverterSequenceTypeDevice.
     */
    @Throws(FxaException::class)
    override fun getDevices(ignoreCache: Boolean): List<Device> = FfiConverterSequenceTypeDevice.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        // The handle goes first, then the boolean byte, matching the order in the size sum.
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerByte.write(bufferCursor, FfiConverterBoolean.lower(ignoreCache))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_devices(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * entrypoint is lowered as a String and written after the handle; the String result follows
     * the status in the output.
     */
    @Throws(FxaException::class)
    override fun getManageAccountUrl(entrypoint: String): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(entrypoint))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_manage_account_url(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Has the same argument and result layout as getManageAccountUrl; only the native function
     * called differs.
     */
    @Throws(FxaException::class)
    override fun getManageDevicesUrl(entrypoint: String): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(entrypoint))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_manage_devices_url(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Takes only the handle and returns a String, with errors mapped to FxaException.
     */
    @Throws(FxaException::class)
    override fun getPairingAuthorityUrl(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_pairing_authority_url(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Has the same Long plus Byte input layout as getDevices, but the result is lifted into a
     * Profile.
     */
    @Throws(FxaException::class)
    override fun getProfile(ignoreCache: Boolean): Profile = FfiConverterTypeProfile.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerByte.write(bufferCursor, FfiConverterBoolean.lower(ignoreCache))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_profile(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Takes only the handle and returns a String; a failure status raises FxaException before the
     * lift.
     */
    @Throws(FxaException::class)
    override fun getSessionToken(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_session_token(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    override fun getSignedInUserForWebChannel(): String? = FfiConverterOptionalString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_signed_in_user_for_web_channel(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Takes no event and only reads back an FxaState. processEvent returns the same type after
     * sending an FxaEvent.
     */
    override fun getState(): FxaState = FfiConverterTypeFxaState.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_state(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Takes only the handle and returns a String; errors are mapped through
     * FxaException.ErrorHandler.
     */
    @Throws(FxaException::class)
    override fun getTokenServerEndpointUrl(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_get_token_server_endpoint_url(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Sends the payload string after the handle and lifts the resulting RustBuffer into an
     * AccountEvent.
     */
    @Throws(FxaException::class)
    override fun handlePushMessage(payload: String): AccountEvent = FfiConverterTypeAccountEvent.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(payload))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_handle_push_message(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Returns nothing, so only the status is read after the call; a failure status raises
     * FxaException.
     */
    @Throws(FxaException::class)
    override fun handleSessionTokenChange(sessionToken: String) {
        preventHandleFree {
            // The input is a Long plus a RustBuffer and the output is the status alone, with no
            // result value.
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            // The handle goes first, then the lowered sessionToken.
            UniffiBufferCursor(buffer).also { bufferCursor ->
                UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
                UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(sessionToken))
            }
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_handle_session_token_change(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        }
    }

    /**
     * Sends the login string after the handle; only the status comes back, and it is mapped
     * through FxaException.ErrorHandler.
     */
    @Throws(FxaException::class)
    override fun handleWebChannelLogin(login: String) {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiBufferCursor(buffer).also { bufferCursor ->
                UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
                UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(login))
            }
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_handle_web_channel_login(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        }
    }

    /**
     * Has the same argument layout and error handling as handleWebChannelLogin, with its parameter
     * also named login; only the native function differs.
     */
    @Throws(FxaException::class)
    override fun handleWebChannelPasswordChange(login: String) {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiBufferCursor(buffer).also { bufferCursor ->
                UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
                UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(login))
            }
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_handle_web_channel_password_change(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        }
    }

    override fun hasScope(scope: String): Boolean = FfiConverterBoolean.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(scope))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_has_scope(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        // The Byte is read at the position right after the status, where other methods read a
        // RustBuffer.
        UniffiFfiSerializerByte.read(resultCursor)
    })

    /**
     * The parameter type DeviceType comes from the sync15 package. It is lowered by that package's
     * converter and written with UniffiFfiSerializerRustBufferSync15, the only argument in this
     * class that does not use UniffiFfiSerializerRustBuffer.
     */
    @Throws(FxaException::class, CharacterCodingException::class)
    override fun initializeDevice(name: String, type: DeviceType, supportedCapabilities: List<DeviceCapability>): LocalDevice = FfiConverterTypeLocalDevice.lift(preventHandleFree {
        // The input is the handle, name, type and capabilities in that order, and its size sums
        // the matching serializer sizes.
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBufferSync15.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(name))
            // Written between name and capabilities; moving it would shift every later argument
            // that the native side reads.
            UniffiFfiSerializerRustBufferSync15.write(bufferCursor, FfiConverterTypeDeviceType.lower(type))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterSequenceTypeDeviceCapability.lower(supportedCapabilities))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_initialize_device(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Lowers the FxaServer into a RustBuffer and reads the boolean result as a byte. Unlike
     * hasScope, a failure status here maps to FxaException.
     */
    @Throws(FxaException::class)
    override fun matchesServer(server: FxaServer): Boolean = FfiConverterBoolean.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterTypeFxaServer.lower(server))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_matches_server(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerByte.read(resultCursor)
    })

    /**
     * No return value and no declared exception: it writes only the handle, reads only the status,
     * and checks it with the null handler.
     */
    override fun onAuthIssues() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_on_auth_issues(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * The single RustBuffer result is lifted into a List of IncomingDeviceCommand; a failure
     * status raises FxaException first.
     */
    @Throws(FxaException::class)
    override fun pollDeviceCommands(): List<IncomingDeviceCommand> = FfiConverterSequenceTypeIncomingDeviceCommand.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_poll_device_commands(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Sends the lowered FxaEvent after the handle and lifts the result into an FxaState; errors
     * map to FxaException.
     */
    @Throws(FxaException::class)
    override fun processEvent(event: FxaEvent): FxaState = FfiConverterTypeFxaState.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterTypeFxaEvent.lower(event))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_process_event(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * No return value and no declared exception, so the status is checked with the null handler.
     */
    override fun resetAuthRecheckTimer() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_reset_auth_recheck_timer(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Has the widest input in this class: the handle, three strings and a byte. The result is
     * void, so maxOf weighs that input against the status alone.
     */
    @Throws(FxaException::class)
    override fun sendSingleTab(targetDeviceId: String, title: String, url: String, tryDeleteAfterSend: Boolean) {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerByte.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiBufferCursor(buffer).also { bufferCursor ->
                UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
                // The converter object is held in a local and reused for the three string writes.
                val ffiConverterString = FfiConverterString
                // The strings go in the order targetDeviceId, title, url, which the native side
                // reads positionally.
                UniffiFfiSerializerRustBuffer.write(bufferCursor, ffiConverterString.lower(targetDeviceId))
                UniffiFfiSerializerRustBuffer.write(bufferCursor, ffiConverterString.lower(title))
                UniffiFfiSerializerRustBuffer.write(bufferCursor, ffiConverterString.lower(url))
                // tryDeleteAfterSend is written last, as a single byte.
                UniffiFfiSerializerByte.write(bufferCursor, FfiConverterBoolean.lower(tryDeleteAfterSend))
            }
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_send_single_tab(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        }
    }

    /**
     * Sends the display name after the handle and lifts the result into a LocalDevice; errors map
     * to FxaException.
     */
    @Throws(FxaException::class)
    override fun setDeviceName(displayName: String): LocalDevice = FfiConverterTypeLocalDevice.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterString.lower(displayName))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_set_device_name(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Sends the lowered DevicePushSubscription record and lifts a LocalDevice from the result.
     */
    @Throws(FxaException::class)
    override fun setPushSubscription(subscription: DevicePushSubscription): LocalDevice = FfiConverterTypeLocalDevice.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiBufferCursor(buffer).also { bufferCursor ->
            UniffiFfiSerializerLong.write(bufferCursor, FfiConverterTypeFirefoxAccount.lower(this))
            UniffiFfiSerializerRustBuffer.write(bufferCursor, FfiConverterTypeDevicePushSubscription.lower(subscription))
        }
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_set_push_subscription(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * No return value and no declared exception; only the handle goes in and only the status comes
     * back, checked with the null handler.
     */
    override fun simulateNetworkError() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_simulate_network_error(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Follows the same pattern as simulateNetworkError: only the handle goes in and only the
     * status comes back, checked with the null handler.
     */
    override fun simulatePermanentAuthTokenIssue() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_simulate_permanent_auth_token_issue(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Follows the same pattern as simulatePermanentAuthTokenIssue and calls its own native
     * function.
     */
    override fun simulateTemporaryAuthTokenIssue() {
        preventHandleFree {
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
            UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_simulate_temporary_auth_token_issue(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buffer))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Takes only the handle and returns a String lifted from the RustBuffer; a failure status
     * raises FxaException.
     */
    @Throws(FxaException::class)
    override fun toJson(): String = FfiConverterString.lift(preventHandleFree {
        val buffer = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
            ).toLong()
        )
        UniffiFfiSerializerLong.write(UniffiBufferCursor(buffer), FfiConverterTypeFirefoxAccount.lower(this))
        UniffiLib.uniffi_ptr_fxa_client_fn_method_firefoxaccount_to_json(buffer)
        val resultCursor = UniffiBufferCursor(buffer)
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(FxaException.ErrorHandler, status)
        UniffiFfiSerializerRustBuffer.read(resultCursor)
    })

    /**
     * Its run method is what clean() ends up executing, and it needs nothing from the wrapper
     * beyond the handle it was built with.
     */
    class UniffiCleanAction(private val handle: Long) : Runnable {
        // Holds only the handle, not the object, so the object can still be garbage collected.
        override fun run() {
            // NoHandle objects never register this action, and a 0 handle is still skipped, so a 0
            // handle never reaches the native free function.
            if (handle == 0L) {
                return
            }
            // 8 bytes hold the handle argument. Nothing is read back after the free call.
            val buffer = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(buffer), handle)
            UniffiLib.uniffi_ptr_fxa_client_fn_free_firefoxaccount(buffer)
        }
    }

    companion object {
        /**
         * Builds an account from a string. Like the config constructor, it reads the status and
         * then a Long handle, but failures map to FxaException, and the handle is wrapped by
         * FfiConverterTypeFirefoxAccount.lift rather than by a constructor called here.
         */
        @Throws(FxaException::class)
        fun fromJson(json: String): FirefoxAccount {
            // The input is one RustBuffer and the output is the status plus a Long, so the buffer
            // is sized for whichever is larger.
            val buffer = Memory(
                maxOf(
                    UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()
                ).toLong()
            )
            UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(buffer), FfiConverterString.lower(json))
            UniffiLib.uniffi_ptr_fxa_client_fn_constructor_firefoxaccount_from_json(buffer)
            val resultCursor = UniffiBufferCursor(buffer)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(FxaException.ErrorHandler, status)
            // The status was checked just above, so lift is reached only with the handle from a
            // successful call.
            return FfiConverterTypeFirefoxAccount.lift(UniffiFfiSerializerLong.read(resultCursor))
        }
    }
}
