/*
 * Binds the native places library to Java methods and owns the shared cleaner. The static
 * initializer creates INSTANCE, registers this class's native methods against the library named by
 * PlacesKt.findLibraryName("places"), and then calls PlacesKt.uniffiEnsureInitialized. Each native
 * method takes a single Pointer to a memory block, which carries the call's arguments in and its
 * status and result back out, as PlacesKt.placesApiNew shows. The cleaner is built only when
 * getCLEANER$places_release is first called.
 */
package mozilla.appservices.places.uniffi;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UniffiLib {
    public static final UniffiLib INSTANCE;
    /**
     * Lazy holder for the cleaner. PlacesKt.create chooses the implementation on first access, and
     * later accesses reuse that same object.
     */
    private static final Lazy CLEANER$delegate = LazyKt.lazy(UniffiLib::CLEANER_delegate$lambda$0);

    private static final UniffiCleaner CLEANER_delegate$lambda$0() {
        return PlacesKt.create(UniffiCleaner.Companion_2);
    }

    /**
     * The body is empty. Calling it still has an effect: this class's static initializer, which
     * loads and registers the library, must finish before the call runs.
     */
    public final void ensureInitialized$places_release() {
    }

    /**
     * Each native entry takes only a Pointer, and JNA hands the address through as it is. So the
     * memory behind it must already be laid out the way the matching native function expects, and
     * nothing on the Java side checks that layout.
     */
    public final native void uniffi_ptr_places_fn_clone_placesapi(Pointer pointer);

    public final native void uniffi_ptr_places_fn_clone_placesconnection(Pointer pointer);

    public final native void uniffi_ptr_places_fn_clone_sqlinterrupthandle(Pointer pointer);

    public final native void uniffi_ptr_places_fn_free_placesapi(Pointer pointer);

    public final native void uniffi_ptr_places_fn_free_placesconnection(Pointer pointer);

    public final native void uniffi_ptr_places_fn_free_sqlinterrupthandle(Pointer pointer);

    /**
     * PlacesKt.placesApiNew calls this with a block that holds the lowered path string on entry
     * and holds the call status followed by a long handle on return.
     */
    public final native void uniffi_ptr_places_fn_func_places_api_new(Pointer pointer);

    /**
     * The native side fixes the block layout for each of these method entries. Whatever Java code
     * writes arguments into a block or reads results from it must match that layout field for
     * field and in the same order.
     */
    public final native void uniffi_ptr_places_fn_method_placesapi_new_connection(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesapi_register_with_sync_manager(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_accept_result(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_apply_observation(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_count_bookmarks_in_trees(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_delete(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_delete_everything(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_all_with_url(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_by_guid(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_recent(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_tree(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_url_for_keyword(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_insert(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_search(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_bookmarks_update(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_delete_everything_history(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_delete_visit(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_delete_visits_between(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_delete_visits_for(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_history_highlights(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_history_metadata_between(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_history_metadata_since(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_latest_history_metadata_for_url(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_most_recent_history_metadata(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_most_recent_search_entries_in_history_metadata(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_top_frecent_site_infos(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visit_count(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visit_count_for_host(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visit_infos(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visit_page(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visit_page_with_bound(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visited(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_get_visited_urls_in_range(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_match_url(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_metadata_delete(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_metadata_delete_older_than(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_metadata_delete_search_terms(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_new_interrupt_handle(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_note_history_metadata_observation(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_places_history_import_from_ios(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_query_autocomplete(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_query_history_metadata(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_placesconnection_run_maintenance(Pointer pointer);

    public final native void uniffi_ptr_places_fn_method_sqlinterrupthandle_interrupt(Pointer pointer);

    /**
     * The rust_future and rustbuffer entries at the end use the same single-Pointer form, so their
     * inputs and outputs also pass through a memory block.
     */
    public final native void uniffi_ptr_places_rust_future_cancel(Pointer pointer);

    public final native void uniffi_ptr_places_rust_future_complete(Pointer pointer);

    public final native void uniffi_ptr_places_rust_future_free(Pointer pointer);

    public final native void uniffi_ptr_places_rust_future_poll(Pointer pointer);

    public final native void uniffi_ptr_places_rustbuffer_alloc(Pointer pointer);

    public final native void uniffi_ptr_places_rustbuffer_free(Pointer pointer);

    private UniffiLib() {
    }

    static {
        UniffiLib uniffiLib = new UniffiLib();
        // INSTANCE is assigned before registration. uniffiEnsureInitialized touches
        // UniffiLib.INSTANCE again while this initializer is still running on the same thread. The
        // JVM lets that nested access proceed, and it finds a non-null object instead of throwing
        // NullPointerException.
        INSTANCE = uniffiLib;
        // Native.register binds each native method of this class directly to the symbol of the
        // same name in the library. Without an override property, the library name is megazord.
        Native.register(UniffiLib.class, PlacesKt.findLibraryName("places"));
        // Runs only after registration, and also starts IntegrityCheckingUniffiLib's
        // initialization through its INSTANCE.
        PlacesKt.uniffiEnsureInitialized();
    }

    /**
     * Returns the same cleaner on every call. The first call creates it through PlacesKt.create.
     */
    public final UniffiCleaner getCLEANER$places_release() {
        return (UniffiCleaner) CLEANER$delegate.getValue();
    }
}
