/*
 * Holds a fetched icon as an immutable value: raw image bytes, an optional color, an IconSource
 * and a maskable flag. equals and hashCode compare the array and the other fields through
 * TextStreamsKt.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;

import kotlin.io.TextStreamsKt;

public final class IconResult {
  /**
   * The array is stored by reference, so writing to the caller's array changes this result's bytes
   * and hash.
   */
  public final byte[] image;
  public final Long color;
  public final IconSource source;
  public final boolean maskable;

  public IconResult(
      byte[] image,
      Long color,
      IconSource source,
      boolean maskable) {
    this.image = image;
    this.color = color;
    this.source = source;
    this.maskable = maskable;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(IconResult.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    IconResult that = (IconResult) o;
    // Whether two arrays with the same bytes count as equal depends on how
    // TextStreamsKt.deepEquals handles a byte[].
    return TextStreamsKt.deepEquals(image, that.image)
        && TextStreamsKt.deepEquals(color, that.color)
        && TextStreamsKt.deepEquals(source, that.source)
        && TextStreamsKt.deepEquals(maskable, that.maskable);
  }

  @Override
  public int hashCode() {
    int result = IconResult.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(image);
    result = 31 * result + TextStreamsKt.deepHash(color);
    result = 31 * result + TextStreamsKt.deepHash(source);
    result = 31 * result + TextStreamsKt.deepHash(maskable);
    return result;
  }

  @Override
  public String toString() {
    // Arrays.toString prints every byte, so the text grows with the image size, and a null image
    // prints "null".
    return "IconResult(image=" + Arrays.toString(image)
        + ", color=" + color
        + ", source=" + source
        + ", maskable=" + maskable + ")";
  }
}
