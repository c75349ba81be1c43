/*
 * Converts a Map<String, Integer> to and from a layout of a 4-byte entry count, then each key as
 * encoded by FfiConverterString followed by its value as encoded by FfiConverterInt. The class is
 * a stateless singleton. FfiConverterMapStringMapStringInt reuses its read, write and
 * allocationSize_I7RO_PI for nested values, so changing this layout changes that one too. The
 * Object overloads cast and forward to the typed methods.
 */
package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

public final class FfiConverterMapStringInt implements FfiConverterRustBuffer {
    public static final FfiConverterMapStringInt INSTANCE = new FfiConverterMapStringInt();

    private FfiConverterMapStringInt() {}

    public long allocationSize_I7RO_PI(Map<String, Integer> map) {
        Collection<Long> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // Each entry costs the key's size plus the int value's size, and the returned total
            // must equal what write puts in the buffer for the same map. A null value throws
            // NullPointerException on intValue().
            arrayList.add(Long.valueOf(FfiConverterInt.INSTANCE.allocationSize_I7RO_PI_2(entry.getValue().intValue()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(entry.getKey())));
        }
        // Entry sizes plus the 4-byte entry count.
        return TextStreamsKt.sumOfULong((Iterable) arrayList) + ((long) 4);
    }

    @Override
    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    @Override
    public Map<String, Integer> liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Map) obj);
    }

    @Override
    public Map<String, Integer> read(ByteBuffer byteBuffer) {
        int size = byteBuffer.getInt();
        MapBuilder<String, Integer> builder = new MapBuilder<>(size);
        for (int i = 0; i < size; i++) {
            String key = FfiConverterString.INSTANCE.read(byteBuffer);
            // The value follows the key, matching write; a key read more than once keeps only its
            // last value.
            Integer value = FfiConverterInt.INSTANCE.read(byteBuffer);
            builder.put(key, value);
        }
        return builder.build();
    }

    public void write(Map<String, Integer> map, ByteBuffer byteBuffer) {
        byteBuffer.putInt(map.size());
        Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            String key = entry.getKey();
            // Unboxing happens before anything for this entry is written, so a null value throws
            // NullPointerException after earlier entries are already in the buffer.
            int value = entry.getValue().intValue();
            FfiConverterString.INSTANCE.write(key, byteBuffer);
            FfiConverterInt.INSTANCE.write(value, byteBuffer);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Map) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, Integer> map) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(map);
    }

    @Override
    public Map<String, Integer> lift(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(Map<String, Integer> map) {
        return FfiConverterRustBuffer.super.lower(map);
    }

    @Override
    public void write(Object obj, ByteBuffer byteBuffer) {
        // A non-Map argument throws ClassCastException here.
        write((Map) obj, byteBuffer);
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        return allocationSize_I7RO_PI((Map) obj);
    }
}
