/*
 * Holds a height and width pair as an immutable value that is compared, hashed and printed by
 * field.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class ResourceSize  {
  public final long height;

  public final long width;

  /**
   * Height comes before width, so swapping the arguments silently yields a different size.
   */
  public ResourceSize(long height, long width) {
    this.height = height;
    this.width = width;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(ResourceSize.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ResourceSize that = (ResourceSize)o;
    return TextStreamsKt.deepEquals(height, that.height)
      && TextStreamsKt.deepEquals(width, that.width);
  }

  @Override
  public final int hashCode() {
    int result = ResourceSize.class.hashCode();
    // Height is folded in before width, so ResourceSize(2, 3) and ResourceSize(3, 2) generally
    // hash apart.
    result = 31 * result + TextStreamsKt.deepHash(height);
    return 31 * result + TextStreamsKt.deepHash(width);
  }

  @Override
  public final String toString() {
    return "ResourceSize(height=" + height + ", width=" + width + ")";
  }
}
