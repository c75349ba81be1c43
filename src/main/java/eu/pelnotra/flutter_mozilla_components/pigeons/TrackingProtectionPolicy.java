/*
 * Lists tracking protection levels with raw codes 0 to 3, which ofRaw maps back to constants.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum TrackingProtectionPolicy {
    NONE(0),
    RECOMMENDED(1),
    STRICT(2),
    CUSTOM(3);

    /**
     * Returns null for any code outside 0 to 3.
     */
    public static TrackingProtectionPolicy ofRaw(int raw) {
        for (TrackingProtectionPolicy value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final byte raw;

    TrackingProtectionPolicy(final int raw) {
        this.raw = (byte) raw;
    }
}
