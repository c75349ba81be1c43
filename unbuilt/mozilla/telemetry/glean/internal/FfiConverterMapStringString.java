/*
 * Converts a map from strings to strings to and from the byte form carried in a RustBuffer. Every
 * key and value goes through FfiConverterString. read expects a 4-byte count and then key/value
 * pairs, write emits pairs in the same key-then-value order, and allocationSize_I7RO_PI adds up
 * those pieces so the buffer can be sized in advance. The lift and lower methods use the
 * FfiConverterRustBuffer defaults, and each Object overload casts its argument and forwards to the
 * typed overload.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

import org.yaml.snakeyaml.tokens.Token$ID$EnumUnboxingLocalUtility;

public final class FfiConverterMapStringString implements FfiConverterRustBuffer {
    public static final FfiConverterMapStringString INSTANCE = new FfiConverterMapStringString();

    private FfiConverterMapStringString() {
    }

    /**
     * Sums, over all entries, the key's string size plus the value's string size, then adds 4 for
     * the count. Example: keys costing 6 and 8 and values costing 5 and 9 give 6+5+8+9+4 = 32.
     */
    public long allocationSize_I7RO_PI(Map<String, String> value) {
        ArrayList sizeForKey = new ArrayList<>(value.size());
        for (Map.Entry<String, String> it : value.entrySet()) {
            String key;
            String value1;
            key = it.getKey();
            value1 = it.getValue();
            long sizeOfKey = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(key);
            RenderMode$EnumUnboxingLocalUtility.m(FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value1)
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
    public Map<String, String> liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object liftedValue) {
        // Only the cast to Map is checked at runtime. A map that holds non-String keys or values
        // fails later, when write casts each entry.
        return lowerIntoRustBuffer((Map<String,String>)liftedValue);
    }

    @Override
    public Map<String, String> read(ByteBuffer byteArr) {
        // Reading begins with the entry count. Zero gives an empty map.
        int itemsCount = byteArr.getInt();
        MapBuilder<String,String> items = new MapBuilder<>(itemsCount);
        for (int i=0; i<itemsCount; i++) {
            // The two reads run left to right, so the first string becomes the key and the second
            // the value. A duplicate key keeps its last value.
            items.put(FfiConverterString.INSTANCE.read(byteArr), FfiConverterString.INSTANCE.read(byteArr));
        }
        return items.build();
    }

    public void write(Map<String, String> value, ByteBuffer bb) {
        Iterator iterator = Token$ID$EnumUnboxingLocalUtility.m(value, bb);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // These casts fail with ClassCastException if the map holds something other than
            // strings.
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();

            FfiConverterString.INSTANCE.write(k, bb);
            FfiConverterString.INSTANCE.write(v, bb);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object jvalue) {
        return lower((Map<String,String>)jvalue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, String> value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Map<String, String> lift(RustBuffer.ByValue rbuf) {
        return (Map<String,String>)FfiConverterRustBuffer.super.lift(rbuf);
    }

    public RustBuffer.ByValue lower(Map<String, String> value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public void write(Object jvalue, ByteBuffer buf) {
        write((Map<String,String>)jvalue, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object value) {
        return allocationSize_I7RO_PI((Map<String,String>)value);
    }
}
