/*
 * Encodes and decodes PlacesApiException values in buffers shared with the native places library.
 * Each of the six variants is written as a 4-byte int tag from 1 to 6, followed by its reason
 * string, which FfiConverterString encodes. allocationSize_I7RO_PI counts the bytes that write
 * then emits, and read reverses write. So the tag numbers in write and read must stay paired, and
 * the size must include the 4-byte tag.
 */
package mozilla.appservices.places.uniffi;

import io.flutter.embedding.engine.FlutterJNI$$ExternalSyntheticLambda0;

import java.nio.ByteBuffer;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

public final class FfiConverterTypePlacesApiError implements FfiConverterRustBuffer<PlacesApiException> {
    /**
     * Single shared instance. The constructor is private and the converter keeps no state between
     * calls, so every caller uses this one object.
     */
    public static final FfiConverterTypePlacesApiError INSTANCE = new FfiConverterTypePlacesApiError();

    private FfiConverterTypePlacesApiError() {
    }

    public PlacesApiException liftFromRustBuffer(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    public RustBuffer lowerIntoRustBuffer(PlacesApiException placesApiException) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(placesApiException);
    }

    /**
     * Gets the size by adding 4 bytes for the int tag to the size FfiConverterString reports for
     * the reason. For example, a UrlParseFailed whose reason the string converter sizes at 12
     * bytes gives 4 + 12 = 16. The variant checks run in the same order as the branches in write.
     */
    public long allocationSize_I7RO_PI(PlacesApiException value) {
        // getClass dereferences value, so a null argument throws NullPointerException before any
        // sizing.
        value.getClass();
        if (value instanceof PlacesApiException.UnexpectedPlacesException) {
            return ((long) 4) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI((((PlacesApiException.UnexpectedPlacesException) value).getReason()));
        }
        if (value instanceof PlacesApiException.UrlParseFailed) {
            return ((long) 4) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI((((PlacesApiException.UrlParseFailed) value).getReason()));
        }
        if (value instanceof PlacesApiException.PlacesConnectionBusy) {
            return ((long) 4) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI((((PlacesApiException.PlacesConnectionBusy) value).getReason()));
        }
        if (value instanceof PlacesApiException.OperationInterrupted) {
            return ((long) 4) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI((((PlacesApiException.OperationInterrupted) value).getReason()));
        }
        if (value instanceof PlacesApiException.UnknownBookmarkItem) {
            return ((long) 4) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI((((PlacesApiException.UnknownBookmarkItem) value).getReason()));
        }
        if (value instanceof PlacesApiException.InvalidBookmarkOperation) {
            return ((long) 4) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI((((PlacesApiException.InvalidBookmarkOperation) value).getReason()));
        }
        // Reached only for a subclass that is none of the six checked above. The 0 is returned
        // only if that call returns.
        AndroidImageDecoder$$ExternalSyntheticLambda0.m();
        return 0;
    }

    /**
     * Puts the tag at the buffer's current position and then the reason after it, so buf must have
     * at least the room allocationSize_I7RO_PI reported. Tags 1 to 6 here must match the branches
     * in read.
     */
    public void write(PlacesApiException value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        if (value instanceof PlacesApiException.UnexpectedPlacesException) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write((((PlacesApiException.UnexpectedPlacesException) value).getReason()), buf);
        } else if (value instanceof PlacesApiException.UrlParseFailed) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write((((PlacesApiException.UrlParseFailed) value).getReason()), buf);
        } else if (value instanceof PlacesApiException.PlacesConnectionBusy) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write((((PlacesApiException.PlacesConnectionBusy) value).getReason()), buf);
        } else if (value instanceof PlacesApiException.OperationInterrupted) {
            buf.putInt(4);
            FfiConverterString.INSTANCE.write((((PlacesApiException.OperationInterrupted) value).getReason()), buf);
        } else if (value instanceof PlacesApiException.UnknownBookmarkItem) {
            buf.putInt(5);
            FfiConverterString.INSTANCE.write((((PlacesApiException.UnknownBookmarkItem) value).getReason()), buf);
        } else if (value instanceof PlacesApiException.InvalidBookmarkOperation) {
            buf.putInt(6);
            FfiConverterString.INSTANCE.write((((PlacesApiException.InvalidBookmarkOperation) value).getReason()), buf);
        } else {
            // Same path as the unmatched case in allocationSize_I7RO_PI. No tag or reason is
            // written to buf.
            AndroidImageDecoder$$ExternalSyntheticLambda0.m();
        }
    }

    /**
     * Reads the 4-byte tag, then the reason string that follows it, and builds the matching
     * variant. For example, tag 3 gives PlacesConnectionBusy carrying that reason. The buffer
     * position moves past both reads.
     */
    public PlacesApiException read(ByteBuffer buf) {
        buf.getClass();
        int index = buf.getInt();
        if (index == 1) {
            return new PlacesApiException.UnexpectedPlacesException(FfiConverterString.INSTANCE.read(buf));
        } else if (index == 2) {
            return new PlacesApiException.UrlParseFailed(FfiConverterString.INSTANCE.read(buf));
        } else {
            if (index == 3) {
                return new PlacesApiException.PlacesConnectionBusy(FfiConverterString.INSTANCE.read(buf));
            }
            if (index == 4) {
                return new PlacesApiException.OperationInterrupted(FfiConverterString.INSTANCE.read(buf));
            }
            if (index == 5) {
                return new PlacesApiException.UnknownBookmarkItem(FfiConverterString.INSTANCE.read(buf));
            }
            // Any tag outside 1 to 6 lands here. The message goes to m$1, and if that call
            // returns, null comes back without the reason being read.
            if (index != 6) {
                FlutterJNI$$ExternalSyntheticLambda0.m$1("invalid error enum value, something is very wrong!!");
                return null;
            }
            return new PlacesApiException.InvalidBookmarkOperation(FfiConverterString.INSTANCE.read(buf));
        }
    }

    public PlacesApiException lift(RustBuffer rbuf) {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    public RustBuffer lower(PlacesApiException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
