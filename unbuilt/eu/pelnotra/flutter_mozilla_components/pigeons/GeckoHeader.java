/*
 * Immutable key/value pair for one HTTP header, used in the header lists of fetch requests and
 * responses. toList yields [key, value], and equality and hashing go through the TextStreamsKt
 * helpers in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class GeckoHeader {
  public final String key;
  public final String value;

  public GeckoHeader(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(GeckoHeader.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoHeader that = (GeckoHeader) o;
    return TextStreamsKt.deepEquals(key, that.key)
        && TextStreamsKt.deepEquals(value, that.value);
  }

  @Override
  public int hashCode() {
    // Seeded with the class hash times 31 and key; value is added last, with no multiply after it.
    int hash = TableInfo$$ExternalSyntheticOutline0.m(GeckoHeader.class.hashCode() * 31, 31, key);
    return TextStreamsKt.deepHash(value) + hash;
  }

  public final List<Object> toList() {
    // Order is key, then value; any code that reads this list by index relies on it.
    return GlUtil.listOf(new String[] {key, value});
  }

  @Override
  public String toString() {
    return "GeckoHeader(" +
      "key=" + key + ", " +
      "value=" + value +
    ")";
  }
}
