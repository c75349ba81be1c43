package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.time.Duration$Companion;

/**
 * raw codes 0 to 3 are set explicitly, so reordering the constants does not change them.
 */
public enum TrackingProtectionPolicy {
    NONE(0),
    RECOMMENDED(1),
    STRICT(2),
    CUSTOM(3);

    public static final Duration$Companion Companion = new Duration$Companion((byte) 2);
    public final byte raw;

    TrackingProtectionPolicy(final int raw) {
        this.raw = (byte) raw;
    }
}
