/*
 * Maps tracker categories to fixed raw codes 0 through 9, stored as bytes, and ofRaw turns a code
 * back into its constant.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum TrackerLogCategory {
    AD(0),
    ANALYTICS(1),
    SOCIAL(2),
    CONTENT(3),
    CRYPTOMINING(4),
    FINGERPRINTING(5),
    MOZILLA_SOCIAL(6),
    EMAIL(7),
    SCRIPTS_AND_SUB_RESOURCES(8),
    OTHER(9);

    /**
     * Scans values() linearly, so an unmatched code such as 10 or -1 yields null and callers must
     * check for it.
     */
    public static TrackerLogCategory ofRaw(int raw) {
        for (TrackerLogCategory value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final byte raw;

    TrackerLogCategory(final int raw) {
        this.raw = (byte) raw;
    }
}
