package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

/**
 * Immutable gesture settings holder. activeGestureKeys is kept by reference, so changes made
 * through another reference to that list show up in equals, hashCode and toString.
 */
public final class GestureConfig {
  public final boolean enabled;
  public final long strokeSize;
  public final long timeoutMs;
  public final long maxFingers;
  public final long minStrokeIntervalMs;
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
    if (o == null || !o.getClass().equals(GestureConfig.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GestureConfig that = (GestureConfig) o;
    return TextStreamsKt.deepEquals(enabled, that.enabled)
        && TextStreamsKt.deepEquals(strokeSize, that.strokeSize)
        && TextStreamsKt.deepEquals(timeoutMs, that.timeoutMs)
        && TextStreamsKt.deepEquals(maxFingers, that.maxFingers)
        && TextStreamsKt.deepEquals(minStrokeIntervalMs, that.minStrokeIntervalMs)
        && TextStreamsKt.deepEquals(activeGestureKeys, that.activeGestureKeys);
  }

  @Override
  public int hashCode() {
    // The seed is the class's identity hash, which differs between processes. Do not persist or
    // send these values elsewhere.
    int result = GestureConfig.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(enabled);
    result = 31 * result + TextStreamsKt.deepHash(strokeSize);
    result = 31 * result + TextStreamsKt.deepHash(timeoutMs);
    result = 31 * result + TextStreamsKt.deepHash(maxFingers);
    result = 31 * result + TextStreamsKt.deepHash(minStrokeIntervalMs);
    result = 31 * result + TextStreamsKt.deepHash(activeGestureKeys);
    return result;
  }

  /**
   * Element order is positional, from enabled at index 0 to activeGestureKeys at index 5.
   * Reordering these arguments shifts every index.
   */
  public List toList() {
    return GlUtil.listOf(
        Boolean.valueOf(enabled),
        Long.valueOf(strokeSize),
        Long.valueOf(timeoutMs),
        Long.valueOf(maxFingers),
        Long.valueOf(minStrokeIntervalMs),
        activeGestureKeys);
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
