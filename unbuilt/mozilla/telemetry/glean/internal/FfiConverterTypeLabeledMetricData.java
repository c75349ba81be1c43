package mozilla.telemetry.glean.internal;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;

import java.nio.ByteBuffer;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

/**
 * Encodes and decodes the four LabeledMetricData variants for the RustBuffer boundary. Each
 * encoding starts with a 4-byte variant index: 1 Common, 2 CustomDistribution, 3
 * MemoryDistribution, 4 TimingDistribution. The index is followed by that variant's fields, each
 * handled by its own converter. read, write and allocationSize_I7RO_PI must list the fields in the
 * same order, since nothing in the bytes marks where one field ends and the next starts. The lift
 * and lower methods use the FfiConverterRustBuffer defaults.
 */
public final class FfiConverterTypeLabeledMetricData implements FfiConverterRustBuffer<LabeledMetricData> {
    public static final FfiConverterTypeLabeledMetricData INSTANCE = new FfiConverterTypeLabeledMetricData();

    private FfiConverterTypeLabeledMetricData() {
    }

    @Override
    public LabeledMetricData read(ByteBuffer buf) {
        // The index is consumed first, and the fields are then read in constructor-argument order
        // straight from the same buffer.
        switch (buf.getInt()) {
            case 1: return new LabeledMetricData.Common(FfiConverterTypeCommonMetricData.INSTANCE.read(buf));
            // The three longs arrive in the order write puts them: range min, range max, then
            // bucket count. They fill the constructor's second, third and fourth arguments, and
            // the histogram type comes last.
            case 2: return new LabeledMetricData.CustomDistribution(
                FfiConverterTypeCommonMetricData.INSTANCE.read(buf),
                FfiConverterLong.INSTANCE.read(buf),
                FfiConverterLong.INSTANCE.read(buf),
                FfiConverterLong.INSTANCE.read(buf),
                FfiConverterTypeHistogramType.INSTANCE.read(buf)
            );
            // Memory distributions carry the common metric data followed by a memory unit.
            case 3: return new LabeledMetricData.MemoryDistribution(
                FfiConverterTypeCommonMetricData.INSTANCE.read(buf),
                FfiConverterTypeMemoryUnit.INSTANCE.read(buf)
            );
            // Timing distributions carry the common metric data followed by a time unit.
            case 4: return new LabeledMetricData.TimingDistribution(
                FfiConverterTypeCommonMetricData.INSTANCE.read(buf),
                FfiConverterTypeTimeUnit.INSTANCE.read(buf)
            );
            default: FlutterJNI$$ExternalSyntheticLambda0.m$1("invalid enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public void write(LabeledMetricData value, ByteBuffer buf) {
        // Each branch writes the same index that read uses for that variant, then the fields in
        // read's order. Swapping either the index or the field order would make read rebuild the
        // wrong variant or misread the fields.
        if (value instanceof LabeledMetricData.Common) {
            buf.putInt(1);
            FfiConverterTypeCommonMetricData.INSTANCE.write(((LabeledMetricData.Common)value).getCmd(), buf);
        } else
        if (value instanceof LabeledMetricData.CustomDistribution) {
            // After the index come the common data, range min, range max, bucket count and
            // histogram type. This must stay in step with the read case for index 2.
            buf.putInt(2);
            FfiConverterTypeCommonMetricData.INSTANCE.write(((LabeledMetricData.CustomDistribution)value).getCmd(), buf);
            FfiConverterLong.INSTANCE.write(((LabeledMetricData.CustomDistribution)value).getRangeMin(), buf);
            FfiConverterLong.INSTANCE.write(((LabeledMetricData.CustomDistribution)value).getRangeMax(), buf);
            FfiConverterLong.INSTANCE.write(((LabeledMetricData.CustomDistribution)value).getBucketCount(), buf);
            FfiConverterTypeHistogramType.INSTANCE.write(((LabeledMetricData.CustomDistribution)value).getHistogramType(), buf);
        } else
        if (value instanceof LabeledMetricData.MemoryDistribution) {
            // Index 3 is followed by the common data and then the memory unit.
            buf.putInt(3);
            FfiConverterTypeCommonMetricData.INSTANCE.write(((LabeledMetricData.MemoryDistribution)value).getCmd(), buf);
            FfiConverterTypeMemoryUnit.INSTANCE.write(((LabeledMetricData.MemoryDistribution)value).getUnit(), buf);
        } else
        if (value instanceof LabeledMetricData.TimingDistribution) {
            // Index 4 is followed by the common data and then the time unit.
            buf.putInt(4);
            FfiConverterTypeCommonMetricData.INSTANCE.write(((LabeledMetricData.TimingDistribution)value).getCmd(), buf);
            FfiConverterTypeTimeUnit.INSTANCE.write(((LabeledMetricData.TimingDistribution)value).getUnit(), buf);
        } else {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m();
        }
    }

    /**
     * The size is the 4-byte index plus the size of each field in the same order write emits them.
     * Example: for a CustomDistribution, if the common data costs 40 bytes, each long 8 and the
     * histogram type 4, the total is 4 + 40 + 8·3 + 4 = 72.
     */
    @Override
    public long allocationSize_I7RO_PI(LabeledMetricData value) {
        // Each variant starts with 4 bytes for the variant index
        if (value instanceof LabeledMetricData.Common) {
            return 4L
                + FfiConverterTypeCommonMetricData.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.Common)value).getCmd());
        } else
        if (value instanceof LabeledMetricData.CustomDistribution) {
            return 4L
                + FfiConverterTypeCommonMetricData.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.CustomDistribution)value).getCmd())
                + FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(((LabeledMetricData.CustomDistribution)value).getRangeMin())
                + FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(((LabeledMetricData.CustomDistribution)value).getRangeMax())
                + FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(((LabeledMetricData.CustomDistribution)value).getBucketCount())
                + FfiConverterTypeHistogramType.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.CustomDistribution)value).getHistogramType());
        } else
        if (value instanceof LabeledMetricData.MemoryDistribution) {
            // Memory distribution size: index, common data and memory unit.
            return 4L
                + FfiConverterTypeCommonMetricData.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.MemoryDistribution)value).getCmd())
                + FfiConverterTypeMemoryUnit.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.MemoryDistribution)value).getUnit());
        } else
        if (value instanceof LabeledMetricData.TimingDistribution) {
            // Timing distribution size: index, common data and time unit.
            return 4L
                + FfiConverterTypeCommonMetricData.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.TimingDistribution)value).getCmd())
                + FfiConverterTypeTimeUnit.INSTANCE.allocationSize_I7RO_PI(((LabeledMetricData.TimingDistribution)value).getUnit());
        } else {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m();
            return 0L;
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(LabeledMetricData liftedValue) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(liftedValue);
    }

    @Override
    public LabeledMetricData liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(LabeledMetricData value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public LabeledMetricData lift(RustBuffer.ByValue rbuf) {
        return (LabeledMetricData)FfiConverterRustBuffer.super.lift(rbuf);
    }
}
