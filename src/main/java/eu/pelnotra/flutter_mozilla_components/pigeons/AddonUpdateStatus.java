package eu.pelnotra.flutter_mozilla_components.pigeons;

import com.google.crypto.tink.subtle.EngineWrapper$TMac;

public enum AddonUpdateStatus {
    NOT_INSTALLED(0),
    SUCCESSFULLY_UPDATED(1),
    NO_UPDATE_AVAILABLE(2),
    ERROR(3);

    public static final EngineWrapper$TMac Companion = new EngineWrapper$TMac((byte) 20);
    public final byte raw;

    AddonUpdateStatus(int raw) {
        // Codes 0 to 3 fit in a byte, so the cast keeps each value unchanged.
        this.raw = (byte) raw;
    }
}
