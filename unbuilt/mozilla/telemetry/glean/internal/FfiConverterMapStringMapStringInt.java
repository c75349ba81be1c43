/*
 * Encodes a map from String to Map<String, Integer> as a 4-byte entry count followed by each key
 * via FfiConverterString and each inner map via FfiConverterMapStringInt, so every inner map
 * carries its own count prefix. Decoding mirrors that order. allocationSize_I7RO_PI calls the
 * inner converter's size method, so the nested counts are included. The Object overloads cast and
 * forward to the typed methods used by the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.io.TextStreamsKt;

public final class FfiConverterMapStringMapStringInt implements FfiConverterRustBuffer {
    public static final FfiConverterMapStringMapStringInt INSTANCE = new FfiConverterMapStringMapStringInt();

    private FfiConverterMapStringMapStringInt() {}

    public long allocationSize_I7RO_PI(Map<String, ? extends Map<String, Integer>> map) {
        Collection<Long> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<String, ? extends Map<String, Integer>> entry : map.entrySet()) {
            // Each entry adds the key's size plus the whole inner map's size, which includes that
            // inner map's own 4-byte count. Example: one key mapped to an empty inner map costs 4
            // + key size + 4.
            arrayList.add(Long.valueOf(FfiConverterMapStringInt.INSTANCE.allocationSize_I7RO_PI(entry.getValue()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(entry.getKey())));
        }
        // Entry sizes plus the 4-byte entry count.
        return TextStreamsKt.sumOfULong((Iterable) arrayList) + ((long) 4);
    }

    @Override
    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    @Override
    public Map<String, Map<String, Integer>> liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Map) obj);
    }

    @Override
    public Map<String, Map<String, Integer>> read(ByteBuffer byteBuffer) {
        int size = byteBuffer.getInt();
        MapBuilder<String, Map<String, Integer>> builder = new MapBuilder<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the key is read before its inner map,
            // matching write. A duplicate outer key keeps only the last inner map.
            builder.put(FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterMapStringInt.INSTANCE.read(byteBuffer));
        }
        return builder.build();
    }

    public void write(Map<String, ? extends Map<String, Integer>> map, ByteBuffer byteBuffer) {
        byteBuffer.putInt(map.size());
        Iterator<? extends Map.Entry<String, ? extends Map<String, Integer>>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ? extends Map<String, Integer>> entry = it.next();
            String key = entry.getKey();
            Map<String, Integer> value = entry.getValue();
            FfiConverterString.INSTANCE.write(key, byteBuffer);
            // The inner converter writes its own count and entries, so the nested bytes follow the
            // key directly with no separate length.
            FfiConverterMapStringInt.INSTANCE.write(value, byteBuffer);
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Map) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, ? extends Map<String, Integer>> map) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(map);
    }

    @Override
    public Map<String, Map<String, Integer>> lift(RustBuffer.ByValue byValue) {
        return (Map) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(Map<String, ? extends Map<String, Integer>> map) {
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
