package eu.pelnotra.flutter_mozilla_components.pigeons;

import com.google.crypto.tink.subtle.EngineWrapper$TMac;

public enum AddonStoreApp {
    ANDROID(0),
    FIREFOX(1);

    public static final EngineWrapper$TMac Companion = new EngineWrapper$TMac((byte) 18);
    public final boolean raw;

    AddonStoreApp(int raw) {
        // Only code zero maps to false, so ANDROID stores false and FIREFOX stores true.
        this.raw = raw != 0;
    }
}
