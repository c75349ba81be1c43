/*
 * Enumerates five cookie policies with byte codes 0 to 4; ofRaw scans them in order and returns
 * null for an unmatched code such as 9.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum CustomCookiePolicy {
  TOTAL_PROTECTION(0),
  CROSS_SITE_TRACKERS(1),
  UNVISITED(2),
  THIRD_PARTY(3),
  ALL_COOKIES(4);

  public static CustomCookiePolicy ofRaw(int raw) {
    for (CustomCookiePolicy value : values()) {
      if (value.raw == raw) {
        return value;
      }
    }
    return null;
  }

  public final byte raw;

  CustomCookiePolicy(int raw) {
    this.raw = (byte)raw;
  }
}
