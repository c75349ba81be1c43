package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

/**
 * Records one update attempt. addonId, status and message are references stored unchecked and may
 * be null.
 */
public final class AddonUpdateAttemptInfo {

    public final String addonId;
    /**
     * This is a primitive long, so unlike the other fields it is never null. It is boxed when
     * passed to deepEquals and deepHash.
     */
    public final long dateMillisecondsSinceEpoch;
    public final AddonUpdateStatus status;
    public final String message;

    public AddonUpdateAttemptInfo(String addonId, long dateMillisecondsSinceEpoch, AddonUpdateStatus status, String message) {
        this.addonId = addonId;
        this.dateMillisecondsSinceEpoch = dateMillisecondsSinceEpoch;
        this.status = status;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o != null && o.getClass().equals(AddonUpdateAttemptInfo.class))) {return false;}
        if(this == o) {return true;}
        AddonUpdateAttemptInfo other = (AddonUpdateAttemptInfo)o;
        return TextStreamsKt.deepEquals(addonId, other.addonId)
                && TextStreamsKt.deepEquals(dateMillisecondsSinceEpoch, other.dateMillisecondsSinceEpoch)
                && TextStreamsKt.deepEquals(status, other.status)
                && TextStreamsKt.deepEquals(message, other.message);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + this.getClass().hashCode();
        // Uses the same multiply-by-31 fold as the other types, starting from the class hash.
        result = 31 * result + TextStreamsKt.deepHash(addonId);
        result = 31 * result + TextStreamsKt.deepHash(dateMillisecondsSinceEpoch);
        result = 31 * result + TextStreamsKt.deepHash(status);
        result = 31 * result + TextStreamsKt.deepHash(message);
        return result;
    }

    @Override
    public String toString() {
        return "AddonUpdateAttemptInfo(addonId=" + addonId
                + ", dateMillisecondsSinceEpoch=" + dateMillisecondsSinceEpoch
                + ", status=" + status
                + ", message=" + message
                 + ")";
    }
}
