/*
 * Wraps a native Nimbus client object, reached through a Long handle, behind the Kotlin
 * NimbusClientInterface. Every method follows one pattern. It lowers the receiver and its
 * arguments into a JNA Memory block through a UniffiBufferCursor, then calls one UniffiLib native
 * function on that block. It then reads a call status from the start of the same block, lets
 * uniffiCheckCallStatus raise any error, reads the result that follows the status and lifts it
 * into a Kotlin value. The lifetime of the native object is governed by callCounter: the object's
 * own reference counts as 1 and each call in progress adds 1. destroy() gives up the object's own
 * reference, and whichever decrement brings the counter to 0 runs the cleanable, which frees the
 * native side.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * destroy() from Disposable and close() from AutoCloseable end in the same one-time release, so
 * either can be used to end the object's life.
 */
public open class NimbusClient: Disposable, AutoCloseable, NimbusClientInterface {
    /**
     * One-shot flag, so that destroy() releases the object's own reference exactly once however
     * often it is called; uniffiIsDestroyed reports it.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the reference held by the object itself; preventHandleFree raises it for the
     * span of each call, and reaching 0 triggers the native free.
     */
    private val callCounter = AtomicLong(1)
    
    /**
     * Native object identifier passed to every native call; 0 marks an object built with NoHandle.
     */
    public val handle: Long

    /**
     * Null for NoHandle objects, so the `cleanable?.clean()` calls in destroy and
     * preventHandleFree do nothing for them.
     */
    public val cleanable: UniffiCleaner.Cleanable?
    
    /**
     * @suppress
     */
    public constructor(noHandle: NoHandle) {
        // A zero handle is the marker that uniffiCloneHandle rejects and UniffiCleanAction skips.
        this.handle = 0
        
        // Without a cleanable no native free is ever triggered for this object.
        this.cleanable = null
    }

    /**
     * @suppress
     */
    public constructor(withHandle: UniffiWithHandle, handle: Long) {
        // Takes ownership of a handle already produced on the native side, for example by the
        // public constructor below.
        this.handle = handle

        // The clean action holds only the handle value, not this client, and is run through this
        // cleanable when callCounter reaches 0.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * Builds a new native client: the seven arguments are serialized, the native constructor is
     * called, and the returned handle is passed to the UniffiWithHandle constructor, which
     * registers the cleaner.
     */
    public constructor(
        context: AppContext, recordedContext: RecordedContext?, `coenrollingFeatureIds`: List<kotlin.String>, `server`: kotlin.String, `handler`: MetricsHandler, `geckoPrefHandler`: GeckoPrefHandler?, `serverSettings`: NimbusServerSettings?) : this(UniffiWithHandle, 
    run {
        // One block serves as both input and output, so it is sized to the larger of the seven
        // serialized arguments and the output, which is a call status plus a Long handle.
        val memory = Memory(maxOf(
            UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size()
                + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size()
                + UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size()
                + UniffiFfiSerializerRustBuffer.size(),
            UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
        // The cursor advances as each value is written, so the write order must match the native
        // parameter order exactly.
        val cursor = UniffiBufferCursor(memory)
        // Each of the parameter types is lowered to a RustBuffer except handler, which is lowered
        // to a Long below.
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeAppContext.lower(context))
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalTypeRecordedContext.lower(recordedContext))
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceString.lower(`coenrollingFeatureIds`))
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`server`))
        // The metrics handler goes across as a Long rather than a buffer, so its slot is sized
        // with UniffiFfiSerializerLong.
        UniffiFfiSerializerLong.write(cursor, FfiConverterTypeMetricsHandler.lower(`handler`))
        // Nullable arguments use the Optional converters, so null is encoded inside the buffer
        // rather than passed as a null pointer.
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalTypeGeckoPrefHandler.lower(`geckoPrefHandler`))
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalTypeNimbusServerSettings.lower(`serverSettings`))
        // The native function overwrites the block with its output, replacing the arguments.
        UniffiLib.uniffi_ptr_nimbus_fn_constructor_nimbusclient_new(memory)
        // A fresh cursor starts again at offset 0, where the output begins.
        val resultCursor = UniffiBufferCursor(memory)
        // The status sits first in the output, and it is checked before the handle is read so that
        // a failed construction throws instead of yielding a bogus handle.
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
        uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        // The handle read here is the value of the run block, so it becomes the handle argument of
        // the delegated constructor.
        UniffiFfiSerializerLong.read(resultCursor)
    }
    )

    /**
    * Disconnect the object from the underlying Rust object.
    *
    * It can be called more than once, but once called, interacting with the object
    * causes an `IllegalStateException`.
    */
    override fun destroy() {
        // Ensure we only destroy the handle exactly once
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Decrement `callCounter` in order to account for the initial reference
            // held by this object. This may cause `callCounter` to reach 0, and thus
            // cause the underlying Rust object to be freed.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaches 0 only if no call is in flight; otherwise the last preventHandleFree to
                // finish sees 0 and cleans. Example: counter 2 during a call, destroy makes it 1,
                // the call ends and makes it 0, and clean runs then.
                cleanable?.clean()
            }
        }
    }

    override fun close() {
        // destroy() is already one-shot through compareAndSet; the lock additionally serializes
        // close() calls on the same instance.
        synchronized(this) { destroy() }
    }

    // Frees the native object behind the handle.
    public class UniffiCleanAction(private val handle: Long) : Runnable {
        /**
         * Frees the native object by writing the handle into a block and passing it to the native
         * free function.
         */
        override fun run() {
            // NoHandle objects carry handle 0 and own nothing, so there is nothing to free.
            if (handle == 0L) {
                return
            }
            // Eight bytes hold exactly one handle, the only input of the free call.
            val memory = Memory(8L)
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerHandle.write(cursor, handle)
            UniffiLib.uniffi_ptr_nimbus_fn_free_nimbusclient(memory)
        }
    }

    public companion object

    /**
     * Sends the receiver and a Long second count; the output is only the call status, so nothing
     * is read after the check.
     */
    override fun `advanceEventTime`(`bySeconds`: kotlin.Long) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            // The receiver is always lowered first, so it occupies the first slot of every
            // method's input layout.
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(`bySeconds`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_advance_event_time(memory)
            // The status is read from offset 0 through a new cursor because the output has
            // replaced the inputs at the start of the block.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Takes no arguments beyond the receiver and returns the enrollment changes as a RustBuffer
     * read right after the status.
     */
    override fun `applyPendingExperiments`(): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_apply_pending_experiments(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            // Only the raw buffer leaves the guarded block; the Kotlin list is built after
            // callCounter has been decremented again.
            UniffiFfiSerializerRustBuffer.read(cursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * Input is only the receiver; a failure is raised through NimbusException.ErrorHandler and
     * there is no result to read.
     */
    override fun `clearEvents`() {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_clear_events(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * additionalContext may be null; the optional JSON converter encodes that case, and the native
     * side returns a Long handle for a new helper object.
     */
    override fun `createStringHelper`(`additionalContext`: JSONObject?): NimbusStringHelper {
        val helperHandle = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalTypeJsonObject.lower(`additionalContext`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_create_string_helper(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            // If the status check throws, this read is skipped and the finally in
            // preventHandleFree still releases the call reference.
            UniffiFfiSerializerLong.read(resultCursor)
        }
        // Lifting the handle yields a separate NimbusStringHelper object whose lifetime is
        // distinct from this client's.
        return FfiConverterTypeNimbusStringHelper.lift(helperHandle)
    }

    /**
     * Same layout as createStringHelper: receiver plus optional JSON in, status plus Long helper
     * handle out, lifted here to a NimbusTargetingHelper.
     */
    override fun `createTargetingHelper`(`additionalContext`: JSONObject?): NimbusTargetingHelper {
        val helperHandle = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalTypeJsonObject.lower(`additionalContext`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_create_targeting_helper(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerLong.read(resultCursor)
        }
        return FfiConverterTypeNimbusTargetingHelper.lift(helperHandle)
    }

    /**
     * Only the receiver goes in and only the status comes out.
     */
    override fun `dumpStateToLog`() {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_dump_state_to_log(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * The output block must fit a status plus a RustBuffer, which is why the second maxOf term
     * differs from the input size.
     */
    override fun `enrollInFirefoxLab`(`featureId`: kotlin.String): FirefoxLabsEnrollResult {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`featureId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_enroll_in_firefox_lab(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        // The returned buffer is decoded as a single FirefoxLabsEnrollResult record, not as a
        // list.
        return FfiConverterTypeFirefoxLabsEnrollResult.lift(buffer)
    }

    /**
     * Same receiver-only shape as clearEvents; the call returns only once the native function has
     * returned and its status has been checked.
     */
    override fun `fetchExperiments`() {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_fetch_experiments(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Receiver in; status then a RustBuffer out, decoded as a list of EnrolledExperiment.
     */
    override fun `getActiveExperiments`(): List<EnrolledExperiment> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_active_experiments(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }
        return FfiConverterSequenceTypeEnrolledExperiment.lift(buffer)
    }

    /**
     * Same layout as getActiveExperiments, decoded as a list of AvailableExperiment.
     */
    override fun `getAvailableExperiments`(): List<AvailableExperiment> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_available_experiments(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }
        return FfiConverterSequenceTypeAvailableExperiment.lift(buffer)
    }

    /**
     * Same layout again, decoded as a list of FirefoxLabsMetadata.
     */
    override fun `getAvailableFirefoxLabs`(): List<FirefoxLabsMetadata> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_available_firefox_labs(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }
        return FfiConverterSequenceTypeFirefoxLabsMetadata.lift(buffer)
    }

    /**
     * The experiment id is lowered as a string after the receiver; the result buffer encodes an
     * optional string, so the method can return null.
     */
    override fun `getExperimentBranch`(`experimentId`: kotlin.String): kotlin.String? {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`experimentId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_branch(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterOptionalString.lift(buffer)
    }

    /**
     * The input is identical to getExperimentBranch, but the buffer is decoded as a list of
     * ExperimentBranch.
     */
    override fun `getExperimentBranches`(`experimentId`: kotlin.String): List<ExperimentBranch> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`experimentId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_branches(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterSequenceTypeExperimentBranch.lift(buffer)
    }

    /**
     * The result is a single byte after the status, and FfiConverterBoolean turns it into the
     * Kotlin Boolean.
     */
    override fun `getExperimentParticipation`(): kotlin.Boolean {
        val value = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_participation(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            // The output is sized as Byte plus status in the maxOf above, matching this one-byte
            // read.
            UniffiFfiSerializerByte.read(cursor)
        }
        return FfiConverterBoolean.lift(value)
    }

    /**
     * Returns the feature's variables as an optional string, so null passes through when the
     * buffer encodes no value.
     */
    override fun `getFeatureConfigVariables`(`featureId`: kotlin.String): kotlin.String? {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`featureId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_feature_config_variables(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterOptionalString.lift(buffer)
    }

    /**
     * The optional-sequence converter lets the result be null, which is distinct from an empty
     * list.
     */
    override fun `getPreviousGeckoPrefStates`(`featureId`: kotlin.String): List<PreviousGeckoPrefState>? {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`featureId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_previous_gecko_pref_states(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterOptionalSequenceTypePreviousGeckoPrefState.lift(buffer)
    }

    /**
     * Same byte-to-Boolean path as getExperimentParticipation.
     */
    override fun `getRolloutParticipation`(): kotlin.Boolean {
        val value = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_get_rollout_participation(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerByte.read(cursor)
        }
        return FfiConverterBoolean.lift(value)
    }

    /**
     * Receiver-only call with only a status to check.
     */
    override fun `initialize`() {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_initialize(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Reads a one-byte flag and lifts it to Boolean like the other participation getters.
     */
    override fun `isFetchEnabled`(): kotlin.Boolean {
        val value = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_is_fetch_enabled(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerByte.read(cursor)
        }
        return FfiConverterBoolean.lift(value)
    }

    /**
     * The slug is written before the branch; swapping these writes would swap the parameters on
     * the native side.
     */
    override fun `optInWithBranch`(`experimentSlug`: kotlin.String, `branch`: kotlin.String): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`experimentSlug`))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`branch`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_opt_in_with_branch(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        // Opting in reports its effects as a list of EnrollmentChangeEvent, like the other
        // enrollment-changing methods.
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * Receiver and experiment id in, status and enrollment-change buffer out.
     */
    override fun `optOut`(`experimentId`: kotlin.String): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`experimentId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_opt_out(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    // Internal implementation detail. Not to be called by clients.
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Each attempt works on a snapshot; if another thread changes the counter first,
            // compareAndSet fails and the loop reads again.
            val c = this.callCounter.get()
            // 0 means destroy() has run and no call holds a reference any more, so the native
            // object has been freed or is being freed.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops the increment before c + 1 wraps to a negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block runs only while this call's extra reference keeps the counter above 0, so
            // a concurrent destroy() cannot free the handle under it.
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy() ran during the block, this decrement can be the one that reaches 0,
                // and the native free then happens here instead of in destroy().
                cleanable?.clean()
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same object and returns it; it rejects NoHandle
     * objects because they have no native object.
     */
    public fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        // One 8-byte slot is used for the input handle and then for the returned one.
        val memory = Memory(8L)
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerHandle.write(cursor, handle)
        UniffiLib.uniffi_ptr_nimbus_fn_clone_nimbusclient(memory)
        // The new handle overwrites the input at offset 0, so a fresh cursor reads it from the
        // start.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    // Check if the handle is already freed.
    public val uniffiIsDestroyed: Boolean 
        get() = wasDestroyed.get()

    /**
     * The layout is receiver, event id string, then count as a Long; the status is the only
     * output.
     */
    override fun `recordEvent`(`eventId`: kotlin.String, `count`: kotlin.Long) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`eventId`))
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(`count`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_event(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * slug is nullable and goes through the optional string converter, and errors are checked with
     * UniffiNullRustCallStatusErrorHandler rather than NimbusException.ErrorHandler.
     */
    override fun `recordFeatureExposure`(`featureId`: kotlin.String, `slug`: kotlin.String?) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`featureId`))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalString.lower(`slug`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_feature_exposure(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Both strings are required, and as with recordFeatureExposure the status is checked with
     * UniffiNullRustCallStatusErrorHandler.
     */
    override fun `recordMalformedFeatureConfig`(`featureId`: kotlin.String, `part`: kotlin.String) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`featureId`))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`part`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_malformed_feature_config(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * The write order is receiver, event id, secondsAgo, then count; the two trailing Longs must
     * stay in this order to reach the right native parameters.
     */
    override fun `recordPastEvent`(`eventId`: kotlin.String, `secondsAgo`: kotlin.Long, `count`: kotlin.Long) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size()
                    + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`eventId`))
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(`secondsAgo`))
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(`count`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_record_past_event(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * The whole list is serialized into one RustBuffer by the sequence converter, so an empty list
     * still sends a buffer.
     */
    override fun `registerPreviousGeckoPrefStates`(`prefStates`: List<GeckoPrefState>) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceTypeGeckoPrefState.lower(`prefStates`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_register_previous_gecko_pref_states(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Receiver-only call; the native outcome is reported only through the status.
     */
    override fun `resetEnrollments`() {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_reset_enrollments(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Takes no arguments but returns the enrollment changes that result from the reset.
     */
    override fun `resetTelemetryIdentifiers`(): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_reset_telemetry_identifiers(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * The Boolean is lowered to a single byte, so the input is sized as Long plus Byte while the
     * output needs a status plus a RustBuffer.
     */
    override fun `setExperimentParticipation`(`participation`: kotlin.Boolean): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.lower(`participation`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_experiment_participation(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * The JSON text is passed as a plain string; it is not parsed on the Kotlin side.
     */
    override fun `setExperimentsLocally`(`experimentsJson`: kotlin.String) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`experimentsJson`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_experiments_locally(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Same Boolean-as-byte encoding as setExperimentParticipation, but with only a status
     * returned.
     */
    override fun `setFetchEnabled`(`enabled`: kotlin.Boolean) {
        preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.lower(`enabled`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_fetch_enabled(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
        }
    }

    /**
     * Mirrors setExperimentParticipation for rollouts: a byte flag in, and status plus
     * enrollment-change buffer out.
     */
    override fun `setRolloutParticipation`(`participation`: kotlin.Boolean): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.lower(`participation`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_set_rollout_participation(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * The pref state and the unenroll reason are each lowered to their own RustBuffer, written
     * after the receiver in parameter order.
     */
    override fun `unenrollForGeckoPref`(`geckoPrefState`: GeckoPrefState, `geckoValue`: PrefUnenrollReason): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeGeckoPrefState.lower(`geckoPrefState`))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypePrefUnenrollReason.lower(`geckoValue`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_unenroll_for_gecko_pref(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * Receiver-only call that returns the resulting enrollment changes as a list.
     */
    override fun `unenrollFromAllFirefoxLabs`(): List<EnrollmentChangeEvent> {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeNimbusClient.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_unenroll_from_all_firefox_labs(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }
        return FfiConverterSequenceTypeEnrollmentChangeEvent.lift(buffer)
    }

    /**
     * The feature id goes in as a string, and the result buffer is decoded as a single
     * FirefoxLabsUnenrollResult record.
     */
    override fun `unenrollFromFirefoxLab`(`featureId`: kotlin.String): FirefoxLabsUnenrollResult {
        val buffer = preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeNimbusClient.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`featureId`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_nimbusclient_unenroll_from_firefox_lab(memory)
            val resultCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor)
            uniffiCheckCallStatus(NimbusException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        }
        return FfiConverterTypeFirefoxLabsUnenrollResult.lift(buffer)
    }
}
