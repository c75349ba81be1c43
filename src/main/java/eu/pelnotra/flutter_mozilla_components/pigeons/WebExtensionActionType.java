/*
 * Maps two action kinds to int codes, BROWSER as 0 and PAGE as 1. ofRaw scans them back and yields
 * null for any other code, such as 2.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum WebExtensionActionType {
  BROWSER(0),
  PAGE(1);

  public final int raw;

  WebExtensionActionType(final int raw) {
    this.raw = raw;
  }

  public static WebExtensionActionType ofRaw(int raw) {
    for (WebExtensionActionType value : values()) {
      if (value.raw == raw) {
        return value;
      }
    }
    return null;
  }
}
