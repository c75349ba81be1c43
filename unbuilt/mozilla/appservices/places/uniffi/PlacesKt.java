/*
 * Holds the glue for calling the native places library: picking a cleaner, naming the library,
 * creating a PlacesApi and turning a native call status into exceptions. placesApiNew shows the
 * call pattern. The arguments are written into a native memory block, the native function runs on
 * that block, and the same block is then read back as call status followed by the result.
 */
package mozilla.appservices.places.uniffi;

import com.sun.jna.Memory;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlacesKt {
    public static final byte UNIFFI_CALL_ERROR = 1;
    public static final byte UNIFFI_CALL_SUCCESS = 0;
    public static final byte UNIFFI_CALL_UNEXPECTED_ERROR = 2;
    private static final long UNIFFI_HANDLEMAP_DELTA = 2;
    private static final long UNIFFI_HANDLEMAP_INITIAL = 1;

    /**
     * Uses java.lang.ref.Cleaner when the runtime has that class. If Class.forName throws
     * ClassNotFoundException, it falls back to UniffiJnaCleaner.
     */
    static final UniffiCleaner create(UniffiCleaner.Companion Companion) {
        try {
            Class.forName("java.lang.ref.Cleaner");
            return new JavaLangRefCleaner();
        } catch (ClassNotFoundException e) {
            return new UniffiJnaCleaner();
        }
    }

    /**
     * The system property uniffi.component.<componentName>.libraryOverride replaces the default
     * library name megazord. For the component places, the key is
     * uniffi.component.places.libraryOverride.
     */
    static final synchronized String findLibraryName(String componentName) {
        String property;
        synchronized (PlacesKt.class) {
            property = System.getProperty("uniffi.component." + componentName + ".libraryOverride");
            if (property == null) {
                property = "megazord";
            }
        }
        return property;
    }

    public static final PlacesApi placesApiNew(String path) {
        path.getClass();
        FfiConverterTypePlacesApi ffiConverterTypePlacesApi = FfiConverterTypePlacesApi.INSTANCE;
        UniffiFfiSerializerLong uniffiFfiSerializerLong = UniffiFfiSerializerLong.INSTANCE;
        UniffiFfiSerializerUniffiRustCallStatus uniffiFfiSerializerUniffiRustCallStatus = UniffiFfiSerializerUniffiRustCallStatus.INSTANCE;
        // One block carries both input and output, so it is sized to the larger of the two
        // layouts. The input is one RustBuffer; the output is a long handle plus the call status.
        Memory memory = new Memory((long) Math.max(UniffiFfiSerializerRustBuffer.INSTANCE.size(), uniffiFfiSerializerLong.size() + uniffiFfiSerializerUniffiRustCallStatus.size()));
        UniffiFfiSerializerRustBuffer.INSTANCE.write(new UniffiBufferCursor(memory, 0, 2, null), FfiConverterString.INSTANCE.lower(path));
        UniffiLib.INSTANCE.uniffi_ptr_places_fn_func_places_api_new(memory);
        UniffiBufferCursor uniffiBufferCursor = new UniffiBufferCursor(memory, 0, 2, null);
        // The call status comes first in the result layout, so it must be read and checked before
        // the handle. A failed call then throws instead of lifting an unset handle.
        UniffiRustCallStatus uniffiRustCallStatus = UniffiFfiSerializerUniffiRustCallStatus.INSTANCE.read(uniffiBufferCursor);
        uniffiCheckCallStatus(PlacesApiException.ErrorHandler, uniffiRustCallStatus);
        return ffiConverterTypePlacesApi.lift(uniffiFfiSerializerLong.read(uniffiBufferCursor).longValue());
    }

    /**
     * Returns normally only on success. An error status is turned into E by the handler and
     * thrown. A panic throws InternalException with the error buffer's text, or with "Rust panic"
     * when that buffer is empty. Any other status also throws InternalException.
     */
    static final <E extends Exception> void uniffiCheckCallStatus(UniffiRustCallStatusErrorHandler<E> errorHandler, UniffiRustCallStatus callStatus) {
        try {
            if (callStatus.isSuccess()) {
                return;
            }
            if (callStatus.isError()) {
                throw errorHandler.lift(callStatus.getErrorBuf());
            }
            if (!callStatus.isPanic()) {
                throw new InternalException("Unknown rust call status: " + callStatus + ".code");
            } else if (callStatus.getErrorBuf().getLen() > 0) {
                throw new InternalException(FfiConverterString.INSTANCE.lift(callStatus.getErrorBuf()));
            } else {
                throw new InternalException("Rust panic");
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same object, so a checked E leaves unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    static final void uniffiCheckContractApiVersion(IntegrityCheckingUniffiLib lib) {
        Memory memory = new Memory(8);
        lib.uniffi_ptr_places_uniffi_contract_version(memory);
        UniffiBufferCursor uniffiBufferCursor = new UniffiBufferCursor(memory, 0, 2, null);
        // The library must report contract version 30. Any other value passes the mismatch message
        // to m$1.
        if (30 != UniffiFfiSerializerInt.INSTANCE.read(uniffiBufferCursor).intValue()) {
            FlutterJNI$$ExternalSyntheticLambda0.m$1("UniFFI contract version mismatch: try cleaning and rebuilding your project");
        }
    }

    /**
     * Calling a method on each INSTANCE forces that class's static initializer to run first.
     */
    public static final void uniffiEnsureInitialized() {
        IntegrityCheckingUniffiLib.INSTANCE.ensureInitialized$places_release();
        UniffiLib.INSTANCE.ensureInitialized$places_release();
    }

    private static final <T> T uniffiRun(Function0<? extends T> function0) {
        return function0.invoke();
    }

    /**
     * Runs block on resource, then destroys the resource whether block returns or throws. A null
     * resource is skipped, and an exception from destroy is swallowed, so the caller sees the
     * block's own result or exception.
     */
    public static final <T extends Disposable, R> R use(T resource, Function1<? super T, ? extends R> block) {
        block.getClass();
        try {
            return (R) block.invoke(resource);
        } finally {
            if (resource != null) {
                try {
                    resource.destroy();
                } catch (Throwable th) {
                }
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
