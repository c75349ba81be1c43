/*
 * Holds the relay library's native entry points, bound through JNA, each taking a single Pointer.
 * Its static block binds them, creates the cleaner lazily, and triggers initialization of the
 * relay and remote settings bindings.
 */
package mozilla.appservices.relay;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

import kotlin.Lazy;
import kotlin.LazyKt;

import mozilla.appservices.remotesettings.Remote_settingsKt;

/**
 * @suppress
 */
public final class UniffiLib {
   public static final UniffiLib INSTANCE = new UniffiLib();
   private static final Lazy CLEANER$delegate;

   private UniffiLib() {
   }

   // Binds the native methods, then initializes this library and the ones it depends on.
   static {
      // Because the cleaner is lazy, it is built on the first getCLEANER call rather than at class
      // load.
      CLEANER$delegate = LazyKt.lazy(() -> CLEANER_delegate$lambda$0());
      // Registration has to happen before any native method here is called. The library name comes
      // from findLibraryName("relay").
      Native.register(UniffiLib.class, RelayKt.findLibraryName("relay"));
      // This re-enters UniffiLib while its own initializer is still running. Under JVM
      // class-initialization rules, a recursive request from the same thread returns immediately.
      RelayKt.uniffiEnsureInitialized();
      Remote_settingsKt.uniffiEnsureInitialized();
   }

   private static final UniffiCleaner CLEANER_delegate$lambda$0() {
      return RelayKt.create(UniffiCleaner.Companion_2);
   }

   /**
    * The empty body is enough, because calling it forces class loading, which runs the static
    * block.
    */
   public final void ensureInitialized$relay_release() {
   }

   public final UniffiCleaner getCLEANER$relay_release() {
      // getValue builds the cleaner once and returns that same instance on later calls.
      return (UniffiCleaner)CLEANER$delegate.getValue();
   }

   public final native void uniffi_ptr_relay_fn_clone_relayclient(Pointer p0);

   public final native void uniffi_ptr_relay_fn_clone_relayremotesettingsclient(Pointer p0);

   public final native void uniffi_ptr_relay_fn_constructor_relayclient_new(Pointer p0);

   public final native void uniffi_ptr_relay_fn_constructor_relayremotesettingsclient_new(Pointer p0);

   public final native void uniffi_ptr_relay_fn_free_relayclient(Pointer p0);

   public final native void uniffi_ptr_relay_fn_free_relayremotesettingsclient(Pointer p0);

   public final native void uniffi_ptr_relay_fn_method_relayclient_accept_terms(Pointer p0);

   public final native void uniffi_ptr_relay_fn_method_relayclient_create_address(Pointer p0);

   public final native void uniffi_ptr_relay_fn_method_relayclient_fetch_addresses(Pointer p0);

   public final native void uniffi_ptr_relay_fn_method_relayclient_fetch_profile(Pointer p0);

   public final native void uniffi_ptr_relay_fn_method_relayremotesettingsclient_should_show_relay(Pointer p0);

   public final native void uniffi_ptr_relay_rust_future_cancel(Pointer p0);

   public final native void uniffi_ptr_relay_rust_future_complete(Pointer p0);

   public final native void uniffi_ptr_relay_rust_future_free(Pointer p0);

   public final native void uniffi_ptr_relay_rust_future_poll(Pointer p0);

   public final native void uniffi_ptr_relay_rustbuffer_alloc(Pointer p0);

   public final native void uniffi_ptr_relay_rustbuffer_free(Pointer p0);
}
