package mozilla.telemetry.glean.internal;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;

import java.nio.ByteBuffer;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

/**
 * Encodes and decodes the five MetricLabel variants for the RustBuffer boundary. Each encoding is
 * a 4-byte variant index followed by one or two strings in FfiConverterString form. Static (1) and
 * Label (2) carry a single string, V1. KeyOnly (3), CategoryOnly (4) and KeyAndCategory (5) carry
 * V1 and then V2. read, write and allocationSize_I7RO_PI follow this layout, and the lift and
 * lower methods use the FfiConverterRustBuffer defaults.
 */
public final class FfiConverterTypeMetricLabel implements FfiConverterRustBuffer<MetricLabel> {
    public static final FfiConverterTypeMetricLabel INSTANCE = new FfiConverterTypeMetricLabel();

    private FfiConverterTypeMetricLabel() {
    }

    @Override
    public MetricLabel read(ByteBuffer buf) {
        // The leading int picks the variant, and the strings after it are read in order from the
        // same buffer.
        switch (buf.getInt()) {
            case 1: return new MetricLabel.Static(FfiConverterString.INSTANCE.read(buf));
            case 2: return new MetricLabel.Label(FfiConverterString.INSTANCE.read(buf));
            // Java evaluates constructor arguments left to right, so the first string read becomes
            // V1 and the second V2. This matches write's getV1-then-getV2 order.
            case 3: return new MetricLabel.KeyOnly(
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf)
            );
            // Same two-string layout as KeyOnly. Only the index tells these variants apart.
            case 4: return new MetricLabel.CategoryOnly(
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf)
            );
            // Same two-string layout again, tagged with index 5.
            case 5: return new MetricLabel.KeyAndCategory(
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf)
            );
            default: FlutterJNI$$ExternalSyntheticLambda0.m$1("invalid enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public void write(MetricLabel value, ByteBuffer buf) {
        // The instanceof checks run in sequence and the first match decides the index. Each index
        // must equal the one read maps to that variant.
        if (value instanceof MetricLabel.Static) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((MetricLabel.Static)value).getV1(), buf);
        } else
        if (value instanceof MetricLabel.Label) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((MetricLabel.Label)value).getV1(), buf);
        } else
        if (value instanceof MetricLabel.KeyOnly) {
            // The three two-string variants share this pattern: index, V1, then V2.
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((MetricLabel.KeyOnly)value).getV1(), buf);
            FfiConverterString.INSTANCE.write(((MetricLabel.KeyOnly)value).getV2(), buf);
        } else
        if (value instanceof MetricLabel.CategoryOnly) {
            buf.putInt(4);
            FfiConverterString.INSTANCE.write(((MetricLabel.CategoryOnly)value).getV1(), buf);
            FfiConverterString.INSTANCE.write(((MetricLabel.CategoryOnly)value).getV2(), buf);
        } else
        if (value instanceof MetricLabel.KeyAndCategory) {
            buf.putInt(5);
            FfiConverterString.INSTANCE.write(((MetricLabel.KeyAndCategory)value).getV1(), buf);
            FfiConverterString.INSTANCE.write(((MetricLabel.KeyAndCategory)value).getV2(), buf);
        } else {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m();
        }
    }

    /**
     * The size is 4 for the index plus the size of each string the variant writes. Example: a
     * KeyAndCategory whose strings cost 9 and 6 bytes needs 4 + 9 + 6 = 19, and a Static costing
     * 11 needs 4 + 11 = 15.
     */
    @Override
    public long allocationSize_I7RO_PI(MetricLabel value) {
        // Each variant starts with 4 bytes for the variant index
        if (value instanceof MetricLabel.Static) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.Static)value).getV1());
        } else
        if (value instanceof MetricLabel.Label) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.Label)value).getV1());
        } else
        if (value instanceof MetricLabel.KeyOnly) {
            // Two-string variants add both string sizes, in V1-then-V2 order to mirror write.
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.KeyOnly)value).getV1())
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.KeyOnly)value).getV2());
        } else
        if (value instanceof MetricLabel.CategoryOnly) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.CategoryOnly)value).getV1())
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.CategoryOnly)value).getV2());
        } else
        if (value instanceof MetricLabel.KeyAndCategory) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.KeyAndCategory)value).getV1())
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((MetricLabel.KeyAndCategory)value).getV2());
        } else {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m();
            return 0L;
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(MetricLabel liftedValue) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(liftedValue);
    }

    @Override
    public MetricLabel liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(MetricLabel value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public MetricLabel lift(RustBuffer.ByValue rbuf) {
        return (MetricLabel)FfiConverterRustBuffer.super.lift(rbuf);
    }
}
