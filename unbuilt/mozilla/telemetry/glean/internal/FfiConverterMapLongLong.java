/*
 * Converts a Map<Long, Long> to and from bytes laid out as a 4-byte entry count, then each key
 * followed by its value, both encoded by FfiConverterLong. The typed read and write hold the
 * logic. allocationSize_I7RO_PI predicts how many bytes write emits. The Object overloads cast and
 * forward, so the FfiConverterRustBuffer defaults behind lift and lower can drive the class.
 */
package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

public final class FfiConverterMapLongLong implements FfiConverterRustBuffer {
    public static final FfiConverterMapLongLong INSTANCE = new FfiConverterMapLongLong();

    private FfiConverterMapLongLong() {}

    public long allocationSize_I7RO_PI(Map<Long, Long> map) {
        Collection<Long> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<Long, Long> entry : map.entrySet()) {
            // Each entry adds its key size and its value size. An empty map adds nothing, so the
            // total is just 4. A null key or value throws NullPointerException on unboxing.
            arrayList.add(Long.valueOf(FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(entry.getValue().longValue()) + FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(entry.getKey().longValue())));
        }
        // Entry sizes plus the 4-byte entry count.
        return TextStreamsKt.sumOfULong((Iterable) arrayList) + ((long) 4);
    }

    @Override
    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    @Override
    public Map<Long, Long> liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Map) obj);
    }

    @Override
    public Map<Long, Long> read(ByteBuffer byteBuffer) {
        int size = byteBuffer.getInt();
        MapBuilder<Long, Long> builder = new MapBuilder<>(size);
        for (int i = 0; i < size; i++) {
            FfiConverterLong ffiConverterLong = FfiConverterLong.INSTANCE;
            // The key is read before the value, the same order write uses; reversing one side
            // would misalign every later entry.
            Long key = ffiConverterLong.read(byteBuffer);
            Long value = ffiConverterLong.read(byteBuffer);
            // A repeated key replaces its earlier value, so the result may hold fewer entries than
            // the count read.
            builder.put(key, value);
        }
        return builder.build();
    }

    public void write(Map<Long, Long> map, ByteBuffer byteBuffer) {
        // The count goes first because read sizes its loop from it; putInt throws
        // BufferOverflowException when fewer than 4 bytes remain.
        byteBuffer.putInt(map.size());
        Iterator<Map.Entry<Long, Long>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, Long> entry = it.next();
            long key = entry.getKey().longValue();
            long value = entry.getValue().longValue();
            FfiConverterLong.INSTANCE.write(key, byteBuffer);
            FfiConverterLong.INSTANCE.write(value, byteBuffer);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Map) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<Long, Long> map) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(map);
    }

    @Override
    public Map<Long, Long> lift(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(Map<Long, Long> map) {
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
