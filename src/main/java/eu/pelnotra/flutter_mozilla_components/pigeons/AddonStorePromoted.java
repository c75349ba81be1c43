/*
 * Maps promotion levels to byte codes and back.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum AddonStorePromoted {
    NONE(0),
    RECOMMENDED(1),
    LINE(2);

    public static AddonStorePromoted ofRaw(int raw) {
        for (AddonStorePromoted value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final byte raw;

    AddonStorePromoted(int raw) {
        // Codes must fit in -128..127: the cast would store 128 as -128, so ofRaw(128) would
        // return null.
        this.raw = (byte) raw;
    }
}
