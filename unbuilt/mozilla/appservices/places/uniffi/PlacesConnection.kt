/*
 * Wraps a native places connection, held as a Long handle, and turns each of its operations into a
 * blocking Kotlin method. Every method takes the same path: it reserves a slot in callCounter,
 * writes the handle and its lowered arguments into one Memory buffer, calls the matching UniffiLib
 * function, reads the status and then any return value back from that same buffer, and lifts the
 * value into Kotlin types. callCounter and wasDestroyed are the shared state. The counter starts
 * at 1 for the object itself, each running call adds one, and destroy or close removes the initial
 * one. Whichever decrement reaches zero runs the cleanable, which frees the native object, so the
 * free waits for the last running call.
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Has two constructors. The UniffiWithHandle one registers a clean action for a live handle. The
 * NoHandle one leaves handle at 0 and cleanable null, so nothing is ever freed for that object.
 * The class is open, and any new native call added here or in a subclass must go through the same
 * counter guard; otherwise the handle could be freed while the native side is still using it.
 */
@Suppress("NAME_SHADOWING")
open class PlacesConnection: Disposable, AutoCloseable, PlacesConnectionInterface {
    
    /**
    * @suppress
    */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // UniffiCleanAction is a nested class, not an inner one, and holds only the Long handle,
        // so the registered action keeps no reference back to this object.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
    * @suppress
    */
    constructor(noHandle: NoHandle) {
        // Handle 0 marks an object with no native counterpart: UniffiCleanAction returns early for
        // it and uniffiCloneHandle rejects it.
        this.handle = 0
        // With no cleanable, reaching a count of zero frees nothing, because every `?.clean()`
        // below becomes a no-op.
        this.cleanable = null
    }

    /**
     * Flipped from false to true exactly once by destroy. Its compareAndSet ensures the object's
     * own reference is released a single time, however often destroy or close is called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * The value 1 stands for the reference the object holds on itself; each running call adds 1
     * and destroy subtracts the initial 1. Zero means the native object has been or is being
     * freed, and every guard loop refuses to start at zero. Example: 1, two calls start giving 3,
     * destroy gives 2, the first call ends giving 1, and the second call ends giving 0, so that
     * call runs clean.
     */
    private val callCounter = AtomicLong(1L)

    
     /**
      * Written as the first argument of every method call and passed to the free and clone
      * functions; it is 0 only for NoHandle objects.
      */
     val handle: Long
     /**
      * Null only for NoHandle objects; otherwise clean() runs the UniffiCleanAction registered in
      * the constructor.
      */
     val cleanable: UniffiCleaner.Cleanable?

    
    
    // Frees the Rust-side object once no Kotlin reference or call keeps it alive.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle has no native object behind it, so there is nothing to free and no
            // native call is made.
            if (handle == 0.toLong()) {
                return
            }
            // Eight bytes hold the 64-bit handle. The free function reads its argument from this
            // buffer instead of taking the Long directly, the same convention every method call
            // below uses.
            val ptr = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(ptr), handle)
            UniffiLib.uniffi_ptr_places_fn_free_placesconnection(ptr)
        }
    }
        

        

    // Each call writes its arguments into one native buffer, which the Rust side
    // then overwrites with the call status followed by the return value.
    @Throws(PlacesApiException::class)override fun acceptResult(`searchString`: kotlin.String, `url`: kotlin.String) {
        
        // Reserves a call slot with a compare-and-set loop. It reads the count, refuses 0
        // (destroyed) and Long.MAX_VALUE (one more would wrap negative), and retries if another
        // thread changed the count between the read and the set. Once this succeeds, the native
        // object cannot be freed until the finally below decrements the count.
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        // Read once before the try, so the finally releases the slot through the same cleanable
        // the call started with.
        val _cleanable = this.cleanable   
        try {
            // The buffer carries the arguments in and the status back out, so it is sized to the
            // larger of the two layouts. Here that is the handle plus two RustBuffers against the
            // status alone, since accept_result returns no value.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            // The receiver always goes first, followed by the parameters in declaration order.
            // Each write advances the shared cursor, so swapping two writes would shift every
            // later field the native side reads.
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`searchString`))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`url`))
            
            // Blocks until the native function returns; by then the front of the buffer holds the
            // call status in place of the arguments.
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_accept_result(ptr)
            // A fresh cursor starts back at offset 0, which is where the status was written over
            // the handle.
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            // Any exception raised by this check still passes through the finally, so a failed
            // call releases its slot just like a successful one.
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            // Only the decrement that reaches zero frees the object. That happens here only if
            // destroy ran while this call was in flight.
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Uses the same guard and buffer flow as acceptResult, but the single argument is a whole
     * VisitObservation and only a status comes back.
     */
    @Throws(PlacesApiException::class)override fun applyObservation(`visit`: VisitObservation) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // The input is the handle plus one RustBuffer and the output is the status alone;
            // whichever is larger sets the allocation.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            // The whole observation record is encoded into one RustBuffer by
            // FfiConverterTypeVisitObservation rather than being written field by field.
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeVisitObservation.lower(`visit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_apply_observation(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Sends a list of Guids and returns the count computed natively as a UInt. It is the first
     * method here whose result is read back from the buffer after the status.
     */
    @Throws(PlacesApiException::class)override fun bookmarksCountBookmarksInTrees(`guids`: List<Guid>): kotlin.UInt {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        // The try is used as an expression, so the value of its last line becomes _retval. Lifting
        // happens after the finally, once the slot has already been released.
        val _retval = try {
            // The output layout is the status followed by an Int, so the buffer must fit the
            // larger of the handle plus the list, or the status plus the Int.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerInt.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            // The whole list travels as one RustBuffer encoded by FfiConverterSequenceTypeGuid. An
            // empty list is still encoded and sent.
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterSequenceTypeGuid.lower(`guids`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_count_bookmarks_in_trees(ptr)
            // This cursor is kept in a variable, unlike in the void methods, because the return
            // value sits directly after the status and is read by continuing from where the status
            // read stopped.
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            // Read only after the status check has passed, so a failed call never decodes a value
            // from the buffer.
            UniffiFfiSerializerInt.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // FfiConverterUInt.lift converts the Int slot read above into the declared UInt return
        // type.
        return FfiConverterUInt.lift(_retval)
    }

    
    /**
     * Sends one Guid to bookmarks_delete and returns the Boolean it reports.
     */
    @Throws(PlacesApiException::class)override fun bookmarksDelete(`id`: Guid): kotlin.Boolean {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The output is the status plus a single byte, which is where the Boolean result
            // lives.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            // Guid is lowered with FfiConverterString, so it crosses as an encoded string
            // RustBuffer.
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`id`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_delete(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            // The Boolean comes back as one raw byte; FfiConverterBoolean.lift turns it into a
            // Kotlin Boolean after the slot is released.
            UniffiFfiSerializerByte.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterBoolean.lift(_retval)
    }

    
    /**
     * Takes no arguments beyond the receiver, and only the status comes back.
     */
    @Throws(PlacesApiException::class)override fun bookmarksDeleteEverything() {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // Only the handle goes in and only the status comes out, so the buffer is the larger
            // of those two sizes.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            // With a single argument no named cursor is needed; a throwaway cursor writes the
            // handle at offset 0.
            UniffiFfiSerializerLong.write(UniffiBufferCursor(ptr), FfiConverterTypePlacesConnection.lower(this))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_delete_everything(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Returns every BookmarkItem for a Url, decoded from the RustBuffer that follows the status.
     */
    @Throws(PlacesApiException::class)override fun bookmarksGetAllWithUrl(`url`: Url): List<BookmarkItem> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Both directions carry a RustBuffer: the Url going in, and the encoded list coming
            // back after the status.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`url`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_all_with_url(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            // The RustBuffer read here is still encoded; FfiConverterSequenceTypeBookmarkItem.lift
            // decodes it below, outside the guarded section.
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeBookmarkItem.lift(_retval)
    }

    
    /**
     * Returns BookmarkItem? for a Guid. getDirectChildren is passed as one byte after the Guid.
     */
    @Throws(PlacesApiException::class)override fun bookmarksGetByGuid(`guid`: Guid, `getDirectChildren`: kotlin.Boolean): BookmarkItem? {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The input is the handle, the Guid RustBuffer and one Boolean byte; the output is the
            // status plus a RustBuffer holding the optional item.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerByte.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`guid`))
            // The Boolean is lowered to a byte with FfiConverterBoolean, matching the one-byte
            // slot counted in the size above.
            UniffiFfiSerializerByte.write(buf, FfiConverterBoolean.lower(`getDirectChildren`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_by_guid(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // FfiConverterOptionalTypeBookmarkItem.lift decodes the optional encoding, giving either
        // null or a single item.
        return FfiConverterOptionalTypeBookmarkItem.lift(_retval)
    }

    
    /**
     * limit travels as a plain Int slot, not inside a RustBuffer; the list of BookmarkItem comes
     * back encoded.
     */
    @Throws(PlacesApiException::class)override fun bookmarksGetRecent(`limit`: kotlin.Int): List<BookmarkItem> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Handle plus Int in, status plus RustBuffer out; the larger of the two sets the
            // allocation.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            // limit is written directly after the handle via FfiConverterInt.lower, with no
            // checking on this side.
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_recent(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeBookmarkItem.lift(_retval)
    }

    
    /**
     * Same wire layout as bookmarksGetAllWithUrl, but the result decodes as BookmarkItem? rather
     * than as a list.
     */
    @Throws(PlacesApiException::class)override fun bookmarksGetTree(`itemGuid`: Guid): BookmarkItem? {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // One string RustBuffer in after the handle; the status plus one RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`itemGuid`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_tree(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // The optional converter yields null or the single decoded item.
        return FfiConverterOptionalTypeBookmarkItem.lift(_retval)
    }

    
    /**
     * Sends the keyword as a string RustBuffer and decodes the reply as Url?.
     */
    @Throws(PlacesApiException::class)override fun bookmarksGetUrlForKeyword(`keyword`: kotlin.String): Url? {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Same sizes on both sides as matchUrl and bookmarksGetTree: handle plus RustBuffer
            // in, status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`keyword`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_get_url_for_keyword(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // FfiConverterOptionalTypeUrl.lift decodes the optional string, so the caller gets null or
        // a Url.
        return FfiConverterOptionalTypeUrl.lift(_retval)
    }

    
    /**
     * Sends one InsertableBookmarkItem and returns the Guid string the native side reports.
     */
    @Throws(PlacesApiException::class)override fun bookmarksInsert(`bookmark`: InsertableBookmarkItem): Guid {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            // The whole insertable item, including any nested fields it carries, is encoded by
            // FfiConverterTypeInsertableBookmarkItem into one RustBuffer.
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeInsertableBookmarkItem.lower(`bookmark`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_insert(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // The Guid return is decoded with FfiConverterString, the same converter used to send
        // Guids elsewhere in this class.
        return FfiConverterString.lift(_retval)
    }

    
    /**
     * Writes query as a string RustBuffer and then limit as an Int, in declaration order, and
     * returns an encoded list of BookmarkItem.
     */
    @Throws(PlacesApiException::class)override fun bookmarksSearch(`query`: kotlin.String, `limit`: kotlin.Int): List<BookmarkItem> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The handle, RustBuffer and Int going in are compared against the status plus the
            // returned RustBuffer.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`query`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_search(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeBookmarkItem.lift(_retval)
    }

    
    /**
     * Sends one BookmarkUpdateInfo as a RustBuffer; only a status comes back, so a failure can
     * surface only through the status check.
     */
    @Throws(PlacesApiException::class)override fun bookmarksUpdate(`data`: BookmarkUpdateInfo) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // The reply has no value, so only the status size competes with the input layout.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeBookmarkUpdateInfo.lower(`data`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_bookmarks_update(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Synchronized on this object, but destroy itself is already guarded by wasDestroyed, so a
     * second close does nothing extra. close does not wait for running calls; the native free
     * happens when the last of them finishes.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    
    /**
     * Sends only the receiver; the layout matches bookmarksDeleteEverything and
     * metadataDeleteSearchTerms.
     */
    @Throws(PlacesApiException::class)override fun deleteEverythingHistory() {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // The handle in and the status out share the same offset 0.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(ptr), FfiConverterTypePlacesConnection.lower(this))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_delete_everything_history(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * url goes as a string RustBuffer, then timestamp as a Long lowered with FfiConverterLong;
     * only a status returns.
     */
    @Throws(PlacesApiException::class)override fun deleteVisit(`url`: kotlin.String, `timestamp`: PlacesTimestamp) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // The input is the handle, a RustBuffer and a Long; there is no return slot beyond the
            // status.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`url`))
            // The PlacesTimestamp is lowered with FfiConverterLong, so it occupies a plain Long
            // slot.
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`timestamp`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_delete_visit(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Three Longs go in: the handle, then start and end. No ordering between start and end is
     * checked on this side.
     */
    @Throws(PlacesApiException::class)override fun deleteVisitsBetween(`start`: PlacesTimestamp, `end`: PlacesTimestamp) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // Three Long slots against the status alone; the allocation takes whichever is larger.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`start`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`end`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_delete_visits_between(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Sends a single url string after the handle and returns nothing beyond the status.
     */
    @Throws(PlacesApiException::class)override fun deleteVisitsFor(`url`: kotlin.String) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`url`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_delete_visits_for(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Releases the reference the object holds on itself. The compareAndSet lets only the first
     * caller through, so repeated calls never drive the count below what running calls hold. With
     * no call in flight the count goes from 1 to 0 and the native object is freed at once;
     * otherwise the last call's finally frees it. Until the count reaches zero, guard loops still
     * admit new calls.
     */
    override fun destroy() {
        if(wasDestroyed.compareAndSet(false, true)) {
            // This decrement pairs with the initial value 1 of callCounter, not with any call
            // slot.
            if(callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    
    /**
     * weights is encoded into a RustBuffer and limit follows as an Int; the list of
     * HistoryHighlight comes back encoded.
     */
    @Throws(PlacesApiException::class)override fun getHistoryHighlights(`weights`: HistoryHighlightWeights, `limit`: kotlin.Int): List<HistoryHighlight> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Handle, RustBuffer and Int in; status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeHistoryHighlightWeights.lower(`weights`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_history_highlights(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryHighlight.lift(_retval)
    }

    
    /**
     * Both timestamps are lowered as Longs, so the input is three Longs. The output is the status
     * plus the RustBuffer holding the list.
     */
    @Throws(PlacesApiException::class)override fun getHistoryMetadataBetween(`start`: PlacesTimestamp, `end`: PlacesTimestamp): List<HistoryMetadata> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Input: handle, start and end as Longs. Output: status plus RustBuffer.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`start`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`end`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_history_metadata_between(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryMetadata.lift(_retval)
    }

    
    /**
     * Sends a single timestamp as a Long after the handle and decodes a list of HistoryMetadata.
     */
    @Throws(PlacesApiException::class)override fun getHistoryMetadataSince(`since`: PlacesTimestamp): List<HistoryMetadata> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Two Long slots in; the status plus a RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`since`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_history_metadata_since(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryMetadata.lift(_retval)
    }

    
    /**
     * Sends a Url as a string RustBuffer and decodes the reply as HistoryMetadata?, so the caller
     * can get null.
     */
    @Throws(PlacesApiException::class)override fun getLatestHistoryMetadataForUrl(`url`: Url): HistoryMetadata? {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`url`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_latest_history_metadata_for_url(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // The optional converter maps the returned RustBuffer to null or one HistoryMetadata.
        return FfiConverterOptionalTypeHistoryMetadata.lift(_retval)
    }

    
    /**
     * limit is sent as an Int slot; the list of HistoryMetadata is decoded after the slot is
     * released.
     */
    @Throws(PlacesApiException::class)override fun getMostRecentHistoryMetadata(`limit`: kotlin.Int): List<HistoryMetadata> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_most_recent_history_metadata(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryMetadata.lift(_retval)
    }

    
    /**
     * Same layout as getMostRecentHistoryMetadata: handle plus Int in, encoded list out; only the
     * native function called differs.
     */
    @Throws(PlacesApiException::class)override fun getMostRecentSearchEntriesInHistoryMetadata(`limit`: kotlin.Int): List<HistoryMetadata> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_most_recent_search_entries_in_history_metadata(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryMetadata.lift(_retval)
    }

    
    /**
     * numItems is written as an Int, then thresholdOption is encoded into a RustBuffer by
     * FfiConverterTypeFrecencyThresholdOption. The write order must match the native layout, so
     * these two lines cannot be swapped.
     */
    @Throws(PlacesApiException::class)override fun getTopFrecentSiteInfos(`numItems`: kotlin.Int, `thresholdOption`: FrecencyThresholdOption): List<TopFrecentSiteInfo> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Handle, Int and RustBuffer in; status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`numItems`))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeFrecencyThresholdOption.lower(`thresholdOption`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_top_frecent_site_infos(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeTopFrecentSiteInfo.lift(_retval)
    }

    /**
     * Becomes true as soon as destroy or close has run, even while calls in flight still hold the
     * native object open; it does not mean the handle has already been freed.
     */
    val uniffiIsDestroyed: Boolean
        get() =  wasDestroyed.get() 
    
    /**
     * excludeTypes is lowered with FfiConverterInt into a single Int slot, and the count comes
     * back as a Long directly after the status.
     */
    @Throws(PlacesApiException::class)override fun getVisitCount(`excludeTypes`: VisitTransitionSet): kotlin.Long {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The input is the handle plus an Int; the output is the status plus a Long.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`excludeTypes`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visit_count(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            // The Long is read straight from the buffer, with no RustBuffer decoding, and then
            // passed to FfiConverterLong.lift.
            UniffiFfiSerializerLong.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterLong.lift(_retval)
    }

    
    /**
     * Takes four slots in order: the handle, host as a string RustBuffer, before as a Long, and
     * excludeTypes as an Int. It returns a Long count.
     */
    @Throws(PlacesApiException::class)override fun getVisitCountForHost(`host`: kotlin.String, `before`: PlacesTimestamp, `excludeTypes`: VisitTransitionSet): kotlin.Long {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The input sizes add up to four fields; the output is the status plus a Long.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`host`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`before`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`excludeTypes`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visit_count_for_host(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerLong.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterLong.lift(_retval)
    }

    
    /**
     * Three Longs (handle, start, end) and excludeTypes as an Int go in; a list of
     * HistoryVisitInfo comes back encoded.
     */
    @Throws(PlacesApiException::class)override fun getVisitInfos(`start`: PlacesTimestamp, `end`: PlacesTimestamp, `excludeTypes`: VisitTransitionSet): List<HistoryVisitInfo> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Three Longs and an Int in; status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`start`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`end`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`excludeTypes`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visit_infos(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryVisitInfo.lift(_retval)
    }

    
    /**
     * offset and count are written as Longs in that order, followed by excludeTypes as an Int. The
     * page comes back as an encoded list.
     */
    @Throws(PlacesApiException::class)override fun getVisitPage(`offset`: kotlin.Long, `count`: kotlin.Long, `excludeTypes`: VisitTransitionSet): List<HistoryVisitInfo> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Same input sizes as getVisitInfos; only the meaning of the two middle Longs differs.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`offset`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`count`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`excludeTypes`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visit_page(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryVisitInfo.lift(_retval)
    }

    
    /**
     * Takes five slots: the handle, then bound, offset and count as Longs, then excludeTypes as an
     * Int. The reply is one RustBuffer decoded as HistoryVisitInfosWithBound.
     */
    @Throws(PlacesApiException::class)override fun getVisitPageWithBound(`bound`: kotlin.Long, `offset`: kotlin.Long, `count`: kotlin.Long, `excludeTypes`: VisitTransitionSet): HistoryVisitInfosWithBound {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Four Longs plus an Int in; status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`bound`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`offset`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`count`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`excludeTypes`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visit_page_with_bound(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterTypeHistoryVisitInfosWithBound.lift(_retval)
    }

    
    /**
     * Sends the urls list as one encoded RustBuffer and decodes a List<Boolean> back from the
     * reply.
     */
    @Throws(PlacesApiException::class)override fun getVisited(`urls`: List<kotlin.String>): List<kotlin.Boolean> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            // FfiConverterSequenceString encodes the whole list, whatever its length, into one
            // RustBuffer slot.
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterSequenceString.lower(`urls`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visited(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceBoolean.lift(_retval)
    }

    
    /**
     * The layout is the handle, start and end as Longs, then includeRemote as one byte; a list of
     * Url comes back encoded.
     */
    @Throws(PlacesApiException::class)override fun getVisitedUrlsInRange(`start`: PlacesTimestamp, `end`: PlacesTimestamp, `includeRemote`: kotlin.Boolean): List<Url> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Three Longs plus one byte in; status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`start`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`end`))
            UniffiFfiSerializerByte.write(buf, FfiConverterBoolean.lower(`includeRemote`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_get_visited_urls_in_range(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeUrl.lift(_retval)
    }

    
    /**
     * Sends query as a string RustBuffer and decodes the reply as Url?, giving null when the reply
     * encodes no value.
     */
    @Throws(PlacesApiException::class)override fun matchUrl(`query`: kotlin.String): Url? {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`query`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_match_url(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterOptionalTypeUrl.lift(_retval)
    }

    
    /**
     * referrerUrl and searchTerm are nullable. The optional converters encode null inside their
     * RustBuffers, so the layout is the same four slots whether or not they are given.
     */
    @Throws(PlacesApiException::class)override fun metadataDelete(`url`: Url, `referrerUrl`: Url?, `searchTerm`: kotlin.String?) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // The handle plus three RustBuffers go in; only the status comes out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`url`))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterOptionalTypeUrl.lower(`referrerUrl`))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterOptionalString.lower(`searchTerm`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_metadata_delete(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Sends one timestamp as a Long after the handle; only a status returns.
     */
    @Throws(PlacesApiException::class)override fun metadataDeleteOlderThan(`olderThan`: PlacesTimestamp) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // Two Long slots against the status; the larger sets the allocation.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`olderThan`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_metadata_delete_older_than(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * The receiver is the only argument; the reply is status only.
     */
    @Throws(PlacesApiException::class)override fun metadataDeleteSearchTerms() {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(ptr), FfiConverterTypePlacesConnection.lower(this))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_metadata_delete_search_terms(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * Unlike the other calls, it checks the status with UniffiNullRustCallStatusErrorHandler and
     * declares no PlacesApiException. The reply is a Long that is lifted into a
     * SqlInterruptHandle.
     */
    override fun newInterruptHandle(): SqlInterruptHandle {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The handle goes in; the status plus another Long come out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(ptr), FfiConverterTypePlacesConnection.lower(this))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_new_interrupt_handle(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, res)
            // The Long after the status is the value handed to
            // FfiConverterTypeSqlInterruptHandle.lift below.
            UniffiFfiSerializerLong.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        // Lifting runs after this connection's slot has been released; the returned
        // SqlInterruptHandle is a separate Kotlin object from this connection.
        return FfiConverterTypeSqlInterruptHandle.lift(_retval)
    }

    
    /**
     * observation and options are each encoded into their own RustBuffer, in that order; only a
     * status returns.
     */
    @Throws(PlacesApiException::class)override fun noteHistoryMetadataObservation(`observation`: HistoryMetadataObservation, `options`: NoteHistoryMetadataObservationOptions) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            // The handle and two RustBuffers go in; the reply is status only.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeHistoryMetadataObservation.lower(`observation`))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypeNoteHistoryMetadataObservationOptions.lower(`options`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_note_history_metadata_observation(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    
    /**
     * dbPath goes as a string RustBuffer and lastSyncTimestamp as a Long; the reply decodes as a
     * HistoryMigrationResult.
     */
    @Throws(PlacesApiException::class)override fun placesHistoryImportFromIos(`dbPath`: kotlin.String, `lastSyncTimestamp`: PlacesTimestamp): HistoryMigrationResult {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // The handle, a RustBuffer and a Long go in; the status plus a RustBuffer come out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerLong.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`dbPath`))
            UniffiFfiSerializerLong.write(buf, FfiConverterLong.lower(`lastSyncTimestamp`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_places_history_import_from_ios(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterTypeHistoryMigrationResult.lift(_retval)
    }

    
     // Keeps the native handle alive while the block runs.
     internal fun <R> preventHandleFree(block: () -> R): R {
         // Performs the same reservation as the method calls, so a destroy during the block cannot
         // free the native object until the block returns.
         do {
             val c = this.callCounter.get()
             if(c == 0L) {
                 throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
             }
             if(c == Long.MAX_VALUE) {
                 throw IllegalStateException("${this::class.simpleName} call counter would overflow")
             }
         } while (! this.callCounter.compareAndSet(c, c + 1L))
         
         try {
             // Whatever block returns or throws passes through unchanged; the finally releases the
             // slot either way.
             return block()
         } finally {
             val r = this.callCounter.decrementAndGet()
             if (r == 0L) {
                 // Reads this.cleanable directly; because it is a val, this is the same object the
                 // other methods capture in _cleanable.
                 this.cleanable?.clean()
             }
         }
     }
    

    
    /**
     * Writes query as a string RustBuffer, then limit as an Int, and decodes a list of
     * SearchResult.
     */
    @Throws(PlacesApiException::class)override fun queryAutocomplete(`query`: kotlin.String, `limit`: kotlin.Int): List<SearchResult> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            // Handle, RustBuffer and Int in; status plus RustBuffer out.
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`query`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_query_autocomplete(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeSearchResult.lift(_retval)
    }

    
    /**
     * Same layout as queryAutocomplete; only the native function and the decoded element type,
     * HistoryMetadata, differ.
     */
    @Throws(PlacesApiException::class)override fun queryHistoryMetadata(`query`: kotlin.String, `limit`: kotlin.Int): List<HistoryMetadata> {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        val _retval = try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerInt.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterString.lower(`query`))
            UniffiFfiSerializerInt.write(buf, FfiConverterInt.lower(`limit`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_query_history_metadata(ptr)
            val resBuf = UniffiBufferCursor(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(resBuf)
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
            UniffiFfiSerializerRustBuffer.read(resBuf)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
        return FfiConverterSequenceTypeHistoryMetadata.lift(_retval)
    }

    
    /**
     * Sends one PlacesRunMaintenanceOptions encoded as a RustBuffer; only a status returns.
     */
    @Throws(PlacesApiException::class)override fun runMaintenance(`options`: PlacesRunMaintenanceOptions) {
        
        do {
            val _c = callCounter.get()
            if(_c == 0.toLong()) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if(_c == kotlin.Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(_c, _c + 1L))
        val _cleanable = this.cleanable   
        try {
            val ptr = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            val buf = UniffiBufferCursor(ptr)
            UniffiFfiSerializerLong.write(buf, FfiConverterTypePlacesConnection.lower(this))
            UniffiFfiSerializerRustBuffer.write(buf, FfiConverterTypePlacesRunMaintenanceOptions.lower(`options`))
            
            UniffiLib.uniffi_ptr_places_fn_method_placesconnection_run_maintenance(ptr)
            val res = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ptr))
            uniffiCheckCallStatus(PlacesApiException.ErrorHandler, res)
        } finally {
            if(callCounter.decrementAndGet() == 0L) {
                _cleanable?.clean()
            }
        }
    }

    

    /**
     * Writes this.handle into an 8-byte buffer, calls the native clone function, and returns the
     * Long it leaves at offset 0. Unlike the other methods, it reads no status and does not touch
     * callCounter.
     */
    fun uniffiCloneHandle(): Long {
        // A NoHandle object has nothing to clone, so this fails with InternalException before any
        // native call is made.
        if (this.handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val ptr = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(ptr), this.handle)
        UniffiLib.uniffi_ptr_places_fn_clone_placesconnection(ptr)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(ptr))
    }
        
    
    /**
     * An empty companion still gives other code a PlacesConnection.Companion on which to declare
     * extension members.
     */
    companion object
    

}
