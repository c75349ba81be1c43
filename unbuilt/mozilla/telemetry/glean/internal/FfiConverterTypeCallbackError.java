/*
 * Encodes and decodes CallbackException for the RustBuffer boundary, using a 4-byte variant index
 * to tag the error kind. UnexpectedException, index 1, is the only variant handled. read rebuilds
 * it from the string that follows the index. write and allocationSize_I7RO_PI deal with the index
 * alone. The lift and lower methods defer to the FfiConverterRustBuffer defaults.
 */
package mozilla.telemetry.glean.internal;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;

import java.nio.ByteBuffer;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

public final class FfiConverterTypeCallbackError implements FfiConverterRustBuffer<CallbackException> {
    public static final FfiConverterTypeCallbackError INSTANCE = new FfiConverterTypeCallbackError();

    private FfiConverterTypeCallbackError() {
    }

    @Override
    public CallbackException read(ByteBuffer buf) {
        // Index 1 is the only value this switch recognises. Any other index falls to the default
        // branch.
        switch (buf.getInt()) {
            // The message string is read right after the index, from the same buffer position.
            case 1: return new CallbackException.UnexpectedException(FfiConverterString.INSTANCE.read(buf));
            default: FlutterJNI$$ExternalSyntheticLambda0.m$1("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public void write(CallbackException value, ByteBuffer buf) {
        // Only the variant index is written
        if (value instanceof CallbackException.UnexpectedException) {
            // Putting the 4-byte index 1 here matches the value read switches on.
            buf.putInt(1);
            return;
        } else {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m();
        }
    }

    @Override
    public long allocationSize_I7RO_PI(CallbackException value) {
        // 4 bytes for the variant index
        return 4L;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(CallbackException liftedValue) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(liftedValue);
    }

    @Override
    public CallbackException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(CallbackException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    @Override
    public CallbackException lift(RustBuffer.ByValue rbuf) {
        return (CallbackException)FfiConverterRustBuffer.super.lift(rbuf);
    }
}
