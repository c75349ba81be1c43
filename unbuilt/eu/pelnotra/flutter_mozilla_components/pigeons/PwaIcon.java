/*
 * Carries one icon entry (src, sizes, type) as an immutable value that is compared and hashed
 * field by field and flattened by toList into a three-element list in declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class PwaIcon  {
  public final String src;

  public final String sizes;

  public final String type;

  public PwaIcon(String src, String sizes, String type) {
    this.src = src;
    this.sizes = sizes;
    this.type = type;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(PwaIcon.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    PwaIcon that = (PwaIcon)o;
    return TextStreamsKt.deepEquals(src, that.src)
      && TextStreamsKt.deepEquals(sizes, that.sizes)
      && TextStreamsKt.deepEquals(type, that.type);
  }

  @Override
  public final int hashCode() {
    // Each step computes 31 * result plus the next field's hash in int arithmetic, which wraps on
    // overflow; fields are folded in the same order equals compares them.
    int result = PwaIcon.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(src);
    result = 31 * result + TextStreamsKt.deepHash(sizes);
    return 31 * result + TextStreamsKt.deepHash(type);
  }

  public final List toList() {
    return GlUtil.listOf(src, sizes, type);
  }

  @Override
  public final String toString() {
    return "PwaIcon(src=" + src + ", sizes=" + sizes + ", type=" + type + ")";
  }
}
