/*
 * Reads and writes a Map<String, Long> as a 4-byte entry count followed by key/value pairs, with
 * keys through FfiConverterString and values through FfiConverterLong. write and read must agree
 * on both the count prefix and the key-then-value order. allocationSize_I7RO_PI sums the same
 * parts write emits. The Object-typed overrides cast to Map and forward, and lift and lower rely
 * on the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

public final class FfiConverterMapStringLong implements FfiConverterRustBuffer {
    public static final FfiConverterMapStringLong INSTANCE = new FfiConverterMapStringLong();

    private FfiConverterMapStringLong() {}

    public long allocationSize_I7RO_PI(Map<String, Long> map) {
        Collection<Long> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            // Example: a map with one entry costs 4 plus that key's String size plus the Long size
            // of its value; an empty map costs exactly 4.
            arrayList.add(Long.valueOf(FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(entry.getValue().longValue()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(entry.getKey())));
        }
        // Entry sizes plus the 4-byte entry count.
        return TextStreamsKt.sumOfULong((Iterable) arrayList) + ((long) 4);
    }

    @Override
    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    @Override
    public Map<String, Long> liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Map) obj);
    }

    @Override
    public Map<String, Long> read(ByteBuffer byteBuffer) {
        // A count of 0 skips the loop and returns an empty map; fewer than 4 remaining bytes
        // throws BufferUnderflowException.
        int size = byteBuffer.getInt();
        MapBuilder<String, Long> builder = new MapBuilder<>(size);
        for (int i = 0; i < size; i++) {
            String key = FfiConverterString.INSTANCE.read(byteBuffer);
            Long value = FfiConverterLong.INSTANCE.read(byteBuffer);
            // Duplicate keys collapse, and the last value read wins.
            builder.put(key, value);
        }
        return builder.build();
    }

    public void write(Map<String, Long> map, ByteBuffer byteBuffer) {
        // The entry count comes first, since read needs it before any entry; putInt throws
        // BufferOverflowException when the buffer has fewer than 4 bytes left.
        byteBuffer.putInt(map.size());
        Iterator<Map.Entry<String, Long>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            String key = entry.getKey();
            long value = entry.getValue().longValue();
            FfiConverterString.INSTANCE.write(key, byteBuffer);
            FfiConverterLong.INSTANCE.write(value, byteBuffer);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Map) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, Long> map) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(map);
    }

    @Override
    public Map<String, Long> lift(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(Map<String, Long> map) {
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
