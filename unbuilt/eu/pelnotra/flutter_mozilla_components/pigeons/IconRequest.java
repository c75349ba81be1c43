/*
 * Describes a request for an icon as an immutable value: a URL, an IconSize, a raw list of
 * resources, an optional color and two boolean flags. equals and hashCode run over the same six
 * fields in declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

public final class IconRequest {
  public final String url;
  public final IconSize size;
  public final List resources;
  /**
   * Boxed Long, so unlike the primitive fields it can hold null when no color is given.
   */
  public final Long color;
  public final boolean isPrivate;
  public final boolean waitOnNetworkLoad;

  public IconRequest(
      String url,
      IconSize size,
      List resources,
      Long color,
      boolean isPrivate,
      boolean waitOnNetworkLoad) {
    this.url = url;
    this.size = size;
    // The resources list is kept by reference, not copied.
    this.resources = resources;
    this.color = color;
    this.isPrivate = isPrivate;
    this.waitOnNetworkLoad = waitOnNetworkLoad;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(IconRequest.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    IconRequest that = (IconRequest) o;
    // color may be null on either side. Because color is a boxed Long, it is passed as-is, while
    // the two booleans are boxed at the call.
    return TextStreamsKt.deepEquals(url, that.url)
        && TextStreamsKt.deepEquals(size, that.size)
        && TextStreamsKt.deepEquals(resources, that.resources)
        && TextStreamsKt.deepEquals(color, that.color)
        && TextStreamsKt.deepEquals(isPrivate, that.isPrivate)
        && TextStreamsKt.deepEquals(waitOnNetworkLoad, that.waitOnNetworkLoad);
  }

  @Override
  public int hashCode() {
    // The class hash seeds the result, and the six fields are then folded in as 31 * result +
    // hash. Keep this order the same as in equals.
    int result = IconRequest.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(size);
    result = 31 * result + TextStreamsKt.deepHash(resources);
    result = 31 * result + TextStreamsKt.deepHash(color);
    result = 31 * result + TextStreamsKt.deepHash(isPrivate);
    result = 31 * result + TextStreamsKt.deepHash(waitOnNetworkLoad);
    return result;
  }

  @Override
  public String toString() {
    return "IconRequest(url=" + url
        + ", size=" + size
        + ", resources=" + resources
        + ", color=" + color
        + ", isPrivate=" + isPrivate
        + ", waitOnNetworkLoad=" + waitOnNetworkLoad + ")";
  }
}
