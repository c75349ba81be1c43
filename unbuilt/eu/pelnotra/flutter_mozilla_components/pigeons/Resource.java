/*
 * Describes one icon resource as an immutable value with field-wise equals, hashCode and toString:
 * a URL, an IconType, a list of ResourceSize entries, a MIME type string and a maskable flag.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

public final class Resource  {
  public final String url;

  public final IconType type;

  /**
   * The list reference is kept as passed, so later edits to the caller's list change this value's
   * equality and hash.
   */
  public final List<ResourceSize> sizes;

  public final String mimeType;

  public final boolean maskable;

  public Resource(String url, IconType type, List<ResourceSize> sizes, String mimeType, boolean maskable) {
    this.url = url;
    this.type = type;
    this.sizes = sizes;
    this.mimeType = mimeType;
    this.maskable = maskable;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(Resource.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    Resource that = (Resource)o;
    // Compares five fields in declaration order; the sizes list is compared as a whole through
    // deepEquals.
    return TextStreamsKt.deepEquals(url, that.url)
      && TextStreamsKt.deepEquals(type, that.type)
      && TextStreamsKt.deepEquals(sizes, that.sizes)
      && TextStreamsKt.deepEquals(mimeType, that.mimeType)
      && TextStreamsKt.deepEquals(maskable, that.maskable);
  }

  @Override
  public final int hashCode() {
    int result = Resource.class.hashCode();
    // Uses the same five fields in the same order as equals, so equal resources share a hash.
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(type);
    result = 31 * result + TextStreamsKt.deepHash(sizes);
    result = 31 * result + TextStreamsKt.deepHash(mimeType);
    return 31 * result + TextStreamsKt.deepHash(maskable);
  }

  @Override
  public final String toString() {
    return "Resource(url=" + url + ", type=" + type + ", sizes=" + sizes + ", mimeType=" + mimeType
      + ", maskable=" + maskable + ")";
  }
}
