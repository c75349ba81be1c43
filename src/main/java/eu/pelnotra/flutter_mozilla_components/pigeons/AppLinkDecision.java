package eu.pelnotra.flutter_mozilla_components.pigeons;

import com.google.crypto.tink.subtle.EngineWrapper$TMac;

public enum AppLinkDecision {
    OPEN(0),
    CANCEL(1),
    DISMISS(2);

    public static final EngineWrapper$TMac Companion = new EngineWrapper$TMac((byte) 21);
    public final byte raw;

    AppLinkDecision(int raw) {
        // Codes 0 to 2 fit in a byte, so narrowing keeps them unchanged.
        this.raw = (byte) raw;
    }
}
