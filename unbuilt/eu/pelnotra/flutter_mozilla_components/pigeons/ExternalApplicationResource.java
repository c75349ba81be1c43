/*
 * Immutable description of an external application resource made of four strings: platform, url,
 * id and minVersion. toList returns them as a List<String> in that order through GlUtil.listOf,
 * and equals, hashCode and toString use the same four fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class ExternalApplicationResource {
  public final String platform;

  public final String url;

  public final String id;

  public final String minVersion;

  public ExternalApplicationResource(String platform, String url, String id, String minVersion) {
    this.platform = platform;
    this.url = url;
    this.id = id;
    this.minVersion = minVersion;
  }

  public List<String> toList() {
    // All four fields are strings, so the list is typed List<String>; index 0 is platform and
    // index 3 is minVersion.
    return GlUtil.listOf(new String[] {platform, url, id, minVersion});
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof ExternalApplicationResource)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ExternalApplicationResource other = (ExternalApplicationResource) o;
    // Equal only when platform, url, id and minVersion all pass deepEquals, checked in that order
    // and stopping at the first mismatch.
    return TextStreamsKt.deepEquals(this.platform, other.platform)
      && TextStreamsKt.deepEquals(this.url, other.url)
      && TextStreamsKt.deepEquals(this.id, other.id)
      && TextStreamsKt.deepEquals(this.minVersion, other.minVersion);
  }

  @Override
  public int hashCode() {
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(platform);
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(id);
    result = 31 * result + TextStreamsKt.deepHash(minVersion);
    return result;
  }

  @Override
  public String toString() {
    return "ExternalApplicationResource(platform=" + platform + ", url=" + url + ", id=" + id + ", minVersion=" + minVersion + ")";
  }
}
