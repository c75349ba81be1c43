/*
 * Lists update outcomes with byte codes 0 to 3 and converts codes back to constants with ofRaw.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum AddonUpdateStatus {
    NOT_INSTALLED(0),
    SUCCESSFULLY_UPDATED(1),
    NO_UPDATE_AVAILABLE(2),
    ERROR(3);

    /**
     * An argument outside 0..3, such as 4, matches no constant and yields null.
     */
    public static AddonUpdateStatus ofRaw(int raw) {
        for (AddonUpdateStatus value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final byte raw;

    AddonUpdateStatus(int raw) {
        this.raw = (byte) raw;
    }
}
