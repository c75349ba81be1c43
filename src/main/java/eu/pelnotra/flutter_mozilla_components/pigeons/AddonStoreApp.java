/*
 * Maps each store app constant to a fixed int code and back.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum AddonStoreApp {
    ANDROID(0),
    FIREFOX(1);

    /**
     * Scans every constant, so ofRaw(1) gives FIREFOX and an unknown code such as 5 gives null.
     */
    public static AddonStoreApp ofRaw(int raw) {
        for (AddonStoreApp value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final int raw;

    AddonStoreApp(int raw) {
        this.raw = raw;
    }
}
