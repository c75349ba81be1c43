/*
 * Maps eight tracking categories to the codes 0 through 7 and turns a code back into its constant.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum TrackingStatisticsType {
  OTHER_COOKIES(0),
  TRACKERS(1),
  TRACKING_COOKIES(2),
  CRYPTOMINERS(3),
  FINGERPRINTERS(4),
  SOCIAL(5),
  SUSPICIOUS_FINGERPRINTERS(6),
  BOUNCE_TRACKERS(7);

  public final byte raw;

  TrackingStatisticsType(final int raw) {
    this.raw = (byte) raw;
  }

  /**
   * Scans every constant in turn, widening the byte raw to int before comparing: ofRaw(3) gives
   * CRYPTOMINERS, while 8 or any other unmatched code gives null.
   */
  public static TrackingStatisticsType ofRaw(int raw) {
    for (TrackingStatisticsType value : values()) {
      if (value.raw == raw) {
        return value;
      }
    }
    return null;
  }
}
