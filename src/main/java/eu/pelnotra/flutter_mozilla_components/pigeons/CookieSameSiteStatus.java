package eu.pelnotra.flutter_mozilla_components.pigeons;

import com.google.crypto.tink.subtle.EngineWrapper$TMac;

/**
 * Property of sameSite cookie
 */
public enum CookieSameSiteStatus {
  NO_RESTRICTION(0),
  LAX(1),
  STRICT(2),
  UNSPECIFIED(3);

  public static final EngineWrapper$TMac Companion = new EngineWrapper$TMac((byte) 29);

  /**
   * Raw values 0 to 3 follow the declaration order and fit in a byte.
   */
  public final byte raw;

  CookieSameSiteStatus(int raw) {
    this.raw = (byte)raw;
  }
}
