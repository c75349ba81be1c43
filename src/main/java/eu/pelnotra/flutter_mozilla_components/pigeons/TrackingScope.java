/*
 * Defines two tracking scopes coded 0 and 1; raw stays an int rather than a byte, and ofRaw
 * returns null for any other code.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum TrackingScope {
    ALL(0),
    PRIVATE_ONLY(1);

    public static TrackingScope ofRaw(int raw) {
        for (TrackingScope value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final int raw;

    TrackingScope(final int raw) {
        this.raw = raw;
    }
}
