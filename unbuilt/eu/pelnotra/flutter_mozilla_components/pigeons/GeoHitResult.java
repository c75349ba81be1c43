/*
 * Wraps a single src string as an immutable value, with field-based equals and hashCode and a
 * one-element list form.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.text.CharsKt;

import org.webrtc.GlUtil;

public final class GeoHitResult extends CharsKt {
  public final String src;

  public GeoHitResult(String src) {
    this.src = src;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(GeoHitResult.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeoHitResult that = (GeoHitResult) o;
    // Only src decides equality, after the exact-class check has ruled out null and other types.
    return TextStreamsKt.deepEquals(src, that.src);
  }

  @Override
  public int hashCode() {
    int result = GeoHitResult.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(src);
    return result;
  }

  public List toList() {
    // The list holds src alone, at index 0.
    return GlUtil.listOf(src);
  }

  @Override
  public String toString() {
    return "GeoHitResult(src=" + src + ")";
  }
}
