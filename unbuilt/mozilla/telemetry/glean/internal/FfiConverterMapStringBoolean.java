/*
 * Encodes a Map<String, Boolean> as a 4-byte entry count followed, for each entry, by the key
 * through FfiConverterString and the value through FfiConverterBoolean, and decodes that layout
 * back. read and write carry the logic and must visit key and value in the same order.
 * allocationSize_I7RO_PI sums the same pieces write produces. The Object overloads cast and
 * forward so the FfiConverterRustBuffer defaults can call them.
 */
package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

public final class FfiConverterMapStringBoolean implements FfiConverterRustBuffer {
    public static final FfiConverterMapStringBoolean INSTANCE = new FfiConverterMapStringBoolean();

    private FfiConverterMapStringBoolean() {}

    public long allocationSize_I7RO_PI(Map<String, Boolean> map) {
        Collection<Long> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            // The key is costed with the String converter and the value with the Boolean one. A
            // null value throws NullPointerException when unboxed. With no entries the result is
            // the 4 bytes of the count alone.
            arrayList.add(Long.valueOf(FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(entry.getValue().booleanValue()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(entry.getKey())));
        }
        // Entry sizes plus the 4-byte entry count.
        return TextStreamsKt.sumOfULong((Iterable) arrayList) + ((long) 4);
    }

    @Override
    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    @Override
    public Map<String, Boolean> liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Map) obj);
    }

    @Override
    public Map<String, Boolean> read(ByteBuffer byteBuffer) {
        // The count written by write drives the loop. A count of 0 yields an empty map, and fewer
        // than 4 remaining bytes makes getInt throw BufferUnderflowException.
        int size = byteBuffer.getInt();
        MapBuilder<String, Boolean> builder = new MapBuilder<>(size);
        for (int i = 0; i < size; i++) {
            String key = FfiConverterString.INSTANCE.read(byteBuffer);
            Boolean value = FfiConverterBoolean.INSTANCE.read(byteBuffer);
            // A later duplicate key overwrites the earlier one.
            builder.put(key, value);
        }
        return builder.build();
    }

    public void write(Map<String, Boolean> map, ByteBuffer byteBuffer) {
        byteBuffer.putInt(map.size());
        Iterator<Map.Entry<String, Boolean>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> entry = it.next();
            String key = entry.getKey();
            // Unboxing a null value throws NullPointerException before this entry's key is
            // written, but the count and earlier entries are already in the buffer.
            boolean value = entry.getValue().booleanValue();
            FfiConverterString.INSTANCE.write(key, byteBuffer);
            FfiConverterBoolean.INSTANCE.write(value, byteBuffer);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Map) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, Boolean> map) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(map);
    }

    @Override
    public Map<String, Boolean> lift(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(Map<String, Boolean> map) {
        return FfiConverterRustBuffer.super.lower(map);
    }

    @Override
    public void write(Object obj, ByteBuffer byteBuffer) {
        write((Map) obj, byteBuffer);
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        return allocationSize_I7RO_PI((Map) obj);
    }
}
