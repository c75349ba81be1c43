/*
 * Holds gesture settings as an immutable value: an on/off flag, four long limits and a list of
 * active gesture keys. It can be flattened to a positional list for messaging and rebuilt from
 * one. toList writes the fields in declaration order and fromList reads them back from indices 0
 * to 5, so the two methods must change together. equals and hashCode walk the same six fields
 * through GeckoPigeonUtils, so objects that are equal also hash equally.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;


import kotlin.collections.CollectionsKt;

public final class GestureConfig {
  public final boolean enabled;
  public final long strokeSize;
  public final long timeoutMs;
  public final long maxFingers;
  public final long minStrokeIntervalMs;
  /**
   * The constructor stores the reference it is given and does not copy it, so changes made through
   * the caller's list show up here.
   */
  public final List activeGestureKeys;

  public GestureConfig(
      boolean enabled,
      long strokeSize,
      long timeoutMs,
      long maxFingers,
      long minStrokeIntervalMs,
      List activeGestureKeys) {
    this.enabled = enabled;
    this.strokeSize = strokeSize;
    this.timeoutMs = timeoutMs;
    this.maxFingers = maxFingers;
    this.minStrokeIntervalMs = minStrokeIntervalMs;
    this.activeGestureKeys = activeGestureKeys;
  }

  @Override
  public boolean equals(Object o) {
    // The exact class match rejects null and every other type before the cast below can fail.
    if (o == null || !o.getClass().equals(GestureConfig.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GestureConfig that = (GestureConfig) o;
    return GeckoPigeonUtils.deepEquals(enabled, that.enabled)
        && GeckoPigeonUtils.deepEquals(strokeSize, that.strokeSize)
        && GeckoPigeonUtils.deepEquals(timeoutMs, that.timeoutMs)
        && GeckoPigeonUtils.deepEquals(maxFingers, that.maxFingers)
        && GeckoPigeonUtils.deepEquals(minStrokeIntervalMs, that.minStrokeIntervalMs)
        && GeckoPigeonUtils.deepEquals(activeGestureKeys, that.activeGestureKeys);
  }

  @Override
  public int hashCode() {
    // The hash is seeded with the class hash, and each field is then folded in as result = 31 *
    // result + fieldHash. Field order therefore changes the result, and the order here must stay
    // the same as in equals.
    int result = GestureConfig.class.hashCode();
    result = 31 * result + GeckoPigeonUtils.deepHash(enabled);
    result = 31 * result + GeckoPigeonUtils.deepHash(strokeSize);
    result = 31 * result + GeckoPigeonUtils.deepHash(timeoutMs);
    result = 31 * result + GeckoPigeonUtils.deepHash(maxFingers);
    result = 31 * result + GeckoPigeonUtils.deepHash(minStrokeIntervalMs);
    result = 31 * result + GeckoPigeonUtils.deepHash(activeGestureKeys);
    return result;
  }

  public List toList() {
    return CollectionsKt.listOf(
        Boolean.valueOf(enabled),
        Long.valueOf(strokeSize),
        Long.valueOf(timeoutMs),
        Long.valueOf(maxFingers),
        Long.valueOf(minStrokeIntervalMs),
        activeGestureKeys);
  }

  /**
   * Index 0 must be a Boolean and indices 1 to 4 must be Long, because the casts unbox into
   * primitives. A null there throws NullPointerException, an Integer throws ClassCastException,
   * and a list shorter than six throws IndexOutOfBoundsException.
   */
  public static GestureConfig fromList(List list) {
    return new GestureConfig(
        (Boolean) list.get(0), (Long) list.get(1), (Long) list.get(2), (Long) list.get(3), (Long) list.get(4), (List) list.get(5));
  }

  @Override
  public String toString() {
    return "GestureConfig(enabled=" + enabled
        + ", strokeSize=" + strokeSize
        + ", timeoutMs=" + timeoutMs
        + ", maxFingers=" + maxFingers
        + ", minStrokeIntervalMs=" + minStrokeIntervalMs
        + ", activeGestureKeys=" + activeGestureKeys + ")";
  }
}
