/*
 * Enumerates transport kinds, each carrying a byte wire value, and maps a raw integer back to its
 * constant.
 */
package eu.pelnotra.flutter_tor.generated;

/** Pluggable transport kind, with its raw wire value. */
public enum TransportType {
    NONE(0),
    OBFS4(1),
    SNOWFLAKE(2),
    SNOWFLAKE_AMP(3),
    MEEK(4),
    MEEK_AZURE(5),
    WEBTUNNEL(6),
    CUSTOM(7),
    ;

    /**
     * Scans the constants in order; a value with no match, such as 9, yields null rather than
     * throwing.
     */
    public static TransportType ofRaw(int raw) {
        for (TransportType value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }

    public final byte raw;

    TransportType(int raw) {
        this.raw = (byte) raw;
    }
}
