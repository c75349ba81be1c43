/*
 * Shared helpers for the relay bindings. They choose the native library name, force both library
 * singletons to initialize, pick a cleaner implementation, check the native contract version, turn
 * a call status into a return or an exception, and run a block with guaranteed destruction of its
 * resource.
 */
package mozilla.appservices.relay;

import com.sun.jna.Memory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * @suppress
 */
public final class RelayKt {
   /**
    * For componentName "relay", this reads the system property
    * uniffi.component.relay.libraryOverride and falls back to "megazord" when that property is
    * unset.
    */
   static final synchronized String findLibraryName(String componentName) {
      String libOverride = System.getProperty("uniffi.component." + componentName + ".libraryOverride");
      return libOverride != null?libOverride:"megazord";
   }

   /**
    * Referencing each singleton triggers its static initializer on first use. The called methods
    * themselves have empty bodies.
    */
   public static final void uniffiEnsureInitialized() {
      IntegrityCheckingUniffiLib.INSTANCE.ensureInitialized$relay_release();
      UniffiLib.INSTANCE.ensureInitialized$relay_release();
   }

   /**
    * This probes for java.lang.ref.Cleaner by name and uses it when it loads; otherwise it falls
    * back to the JNA-based cleaner. The companion argument is not used.
    */
   static final UniffiCleaner create(UniffiCleaner.Companion companion) {
      try {
         Class.forName("java.lang.ref.Cleaner");
         return new JavaLangRefCleaner();
      } catch (ClassNotFoundException e) {
         return new UniffiJnaCleaner();
      }
   }

   static final void uniffiCheckContractApiVersion(IntegrityCheckingUniffiLib lib) {
      Memory scaffolding_contract_version = new Memory(8L);
      lib.uniffi_ptr_relay_uniffi_contract_version(scaffolding_contract_version);
      UniffiBufferCursor api_change_cursor = new UniffiBufferCursor(scaffolding_contract_version, 0L, 2, null);
      // The value read from the 8-byte block must equal 30, or this throws before any other call
      // is made.
      if(30 != UniffiFfiSerializerInt.INSTANCE.read(api_change_cursor).intValue()) {
         throw new RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project");
      }
   }

   /**
    * On success this returns quietly. An error is lifted through the handler and thrown. A panic
    * becomes an InternalException carrying the buffer's string when the buffer is non-empty, and
    * "Rust panic" otherwise. Any other status also throws.
    */
   static final <E extends Exception> void uniffiCheckCallStatus(UniffiRustCallStatusErrorHandler<E> error_handler, UniffiRustCallStatus status) throws Throwable {
      if(status.isSuccess()) {
         return;
      } else if(status.isError()) {
         throw (Throwable) error_handler.lift(status.getErrorBuf());
      } else if(status.isPanic()) {
         throw status.getErrorBuf().getLen() > 0L?new InternalException(FfiConverterString.INSTANCE.lift(status.getErrorBuf())):new InternalException("Rust panic");
      } else {
         throw new InternalException("Unknown rust call status: " + status + ".code");
      }
   }

   private static final <T> T uniffiRun(Function0<? extends T> fn) {
      return fn.invoke();
   }

   /**
    * destroy runs whenever disposable is non-null, even if block throws. Exceptions from destroy
    * are swallowed, so the caller sees block's result or block's own exception.
    */
   public static final <T extends Disposable, R> R use(T disposable, Function1<? super T, ? extends R> block) {
      try {
         return block.invoke(disposable);
      } finally {
         if(disposable != null) {
            try {
               disposable.destroy();
            } catch (Throwable ignored) {
               // failures while destroying are ignored
            }
         }
      }
   }

   /**
    * Status byte codes: 0 for success, 1 for error, 2 for unexpected error.
    */
   public static final byte UNIFFI_CALL_SUCCESS = 0;
   public static final byte UNIFFI_CALL_ERROR = 1;
   public static final byte UNIFFI_CALL_UNEXPECTED_ERROR = 2;
   private static final long UNIFFI_HANDLEMAP_INITIAL = 1L;
   private static final long UNIFFI_HANDLEMAP_DELTA = 2L;
}
