/*
 * Enumerates four same-site cookie settings, each holding a byte code from 0 to 3; ofRaw maps a
 * code back, giving null when none matches.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

/**
 * Property of sameSite cookie
 */
public enum CookieSameSiteStatus {
  NO_RESTRICTION(0),
  LAX(1),
  STRICT(2),
  UNSPECIFIED(3);

  public static CookieSameSiteStatus ofRaw(int raw) {
    for (CookieSameSiteStatus value : values()) {
      if (value.raw == raw) {
        return value;
      }
    }
    return null;
  }

  public final byte raw;

  CookieSameSiteStatus(int raw) {
    this.raw = (byte)raw;
  }
}
