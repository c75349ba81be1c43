/*
 * Records one add-on update attempt as an add-on id, a long timestamp, a status constant and a
 * message string. equals, hashCode and toString all cover these four fields in the same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public final class AddonUpdateAttemptInfo {

    public final String addonId;
    /**
     * This field is a primitive long, so unlike the others it can never be null. It is boxed to
     * Long when passed to deepEquals and deepHash.
     */
    public final long dateMillisecondsSinceEpoch;
    public final AddonUpdateStatus status;
    public final String message;

    /**
     * Stores arguments unchecked, so addonId, status and message may be null.
     */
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
        return GeckoPigeonUtils.deepEquals(addonId, other.addonId)
                && GeckoPigeonUtils.deepEquals(dateMillisecondsSinceEpoch, other.dateMillisecondsSinceEpoch)
                && GeckoPigeonUtils.deepEquals(status, other.status)
                && GeckoPigeonUtils.deepEquals(message, other.message);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + this.getClass().hashCode();
        result = 31 * result + GeckoPigeonUtils.deepHash(addonId);
        result = 31 * result + GeckoPigeonUtils.deepHash(dateMillisecondsSinceEpoch);
        result = 31 * result + GeckoPigeonUtils.deepHash(status);
        result = 31 * result + GeckoPigeonUtils.deepHash(message);
        return result;
    }

    @Override
    public String toString() {
        // Prints status by its constant name and the timestamp as a raw number, not a formatted
        // date.
        return "AddonUpdateAttemptInfo(addonId=" + addonId
                + ", dateMillisecondsSinceEpoch=" + dateMillisecondsSinceEpoch
                + ", status=" + status
                + ", message=" + message
                 + ")";
    }
}
