/*
 * Pairs the OPEN, CANCEL and DISMISS choices with byte codes 0, 1 and 2.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum AppLinkDecision {
    OPEN(0),
    CANCEL(1),
    DISMISS(2);

    /**
     * ofRaw(2) gives DISMISS, and any unmatched code gives null.
     */
    public static AppLinkDecision ofRaw(int raw) {
        for (AppLinkDecision value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
    public final byte raw;

    AppLinkDecision(int raw) {
        this.raw = (byte) raw;
    }
}
