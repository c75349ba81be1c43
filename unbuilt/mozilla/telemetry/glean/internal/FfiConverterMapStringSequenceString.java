/*
 * Converts a map from strings to lists of strings to and from the byte form carried in a
 * RustBuffer. read expects a 4-byte entry count and then each key followed by its list, decoding
 * keys with FfiConverterString and lists with FfiConverterSequenceString. write emits entries in
 * that same key-then-list order, and allocationSize_I7RO_PI adds up the same pieces so a buffer
 * can be sized before writing. The lift and lower methods pass through to the
 * FfiConverterRustBuffer defaults, and each Object overload casts its argument and forwards to the
 * typed overload.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

import org.yaml.snakeyaml.tokens.Token$ID$EnumUnboxingLocalUtility;

public final class FfiConverterMapStringSequenceString implements FfiConverterRustBuffer {
    /**
     * Shared instance. The private constructor stops other code creating more, and the class keeps
     * no per-call state.
     */
    public static final FfiConverterMapStringSequenceString INSTANCE = new FfiConverterMapStringSequenceString();

    private FfiConverterMapStringSequenceString() {
    }

    /**
     * Byte size of value's encoding: each entry costs its key's size plus its list's size, and the
     * 4-byte count is added once. Example: entries costing 10 and 15 bytes give 10 + 15 + 4 = 29,
     * and an empty map costs 4.
     */
    public long allocationSize_I7RO_PI(Map<String, ? extends List<String>> value) {
        ArrayList sizeForKey = new ArrayList<>(value.size());
        for (Map.Entry<String, ? extends List<String>> it : value.entrySet()) {
            String key;
            List<String> value1;
            key = it.getKey();
            value1 = it.getValue();
            long sizeOfKey = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(key);
            RenderMode$EnumUnboxingLocalUtility.m(FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value1)
                    + sizeOfKey, sizeForKey);
        }
        // 4 bytes for the entry count
        return TextStreamsKt.sumOfULong(sizeForKey) + (int) 4;
    }

    @Override
    public Object lift(Object value) {
        return lift((RustBuffer.ByValue) value);
    }

    @Override
    public Map<String, List<String>> liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object liftedValue) {
        // A non-Map argument fails the cast with ClassCastException. Key and element types are not
        // checked here, so wrong contents only fail later, when they are used.
        return lowerIntoRustBuffer((Map<String,List<String>>)liftedValue);
    }

    @Override
    public Map<String, List<String>> read(ByteBuffer byteArr) {
        // The count must come first in the buffer. A count of zero skips the loop and yields an
        // empty map.
        int itemsCount = byteArr.getInt();
        MapBuilder<String,List<String>> items = new MapBuilder<>(itemsCount);
        for (int i=0; i<itemsCount; i++) {
            // Java evaluates arguments left to right, so the key is consumed before its list,
            // matching write. A key that appears twice keeps the list read last.
            items.put(FfiConverterString.INSTANCE.read(byteArr), FfiConverterSequenceString.INSTANCE.read(byteArr));
        }
        return items.build();
    }

    public void write(Map<String, ? extends List<String>> value, ByteBuffer bb) {
        // Entries come from this iterator in its order, and each is written as the key and then
        // its list, the layout read expects.
        Iterator iterator = Token$ID$EnumUnboxingLocalUtility.m(value, bb);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String k = (String) entry.getKey();
            List<String> v = (List) entry.getValue();

            FfiConverterString.INSTANCE.write(k, bb);
            FfiConverterSequenceString.INSTANCE.write(v, bb);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object jvalue) {
        return lower((Map<String,List<String>>)jvalue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, ? extends List<String>> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Map<String, List<String>> lift(RustBuffer.ByValue rbuf) {
        return (Map<String,List<String>>)FfiConverterRustBuffer.super.lift(rbuf);
    }

    public RustBuffer.ByValue lower(Map<String, ? extends List<String>> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public void write(Object jvalue, ByteBuffer buf) {
        write((Map<String,List<String>>)jvalue, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object value) {
        return allocationSize_I7RO_PI((Map<String,List<String>>)value);
    }
}
