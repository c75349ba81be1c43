package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.time.Duration$Companion;

public enum TrackingScope {
    ALL(0),
    PRIVATE_ONLY(1);

    public static final Duration$Companion Companion = new Duration$Companion((byte) 3);
    /**
     * Stored as a boolean. ALL maps to false and PRIVATE_ONLY to true, and any further nonzero
     * code would also map to true.
     */
    public final boolean raw;

    TrackingScope(final int raw) {
        this.raw = raw != 0;
    }
}
