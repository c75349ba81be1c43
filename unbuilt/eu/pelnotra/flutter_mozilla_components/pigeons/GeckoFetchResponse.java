/*
 * Immutable result of an HTTP fetch: the final URL, the numeric status, the response headers and
 * the raw body bytes. toList flattens them as url, status, headers, body. equals and hashCode go
 * through the TextStreamsKt deep helpers in the same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.Arrays;
import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class GeckoFetchResponse {
  public final String url;
  /**
   * Primitive long, so it cannot be null; it is boxed to Long when toList builds its list.
   */
  public final long status;
  public final List<GeckoHeader> headers;
  /**
   * The byte array is stored by reference, so writes to the caller's array are visible through
   * this object.
   */
  public final byte[] body;

  public GeckoFetchResponse(
      String url,
      long status,
      List<GeckoHeader> headers,
      byte[] body) {
    this.url = url;
    this.status = status;
    this.headers = headers;
    this.body = body;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(GeckoFetchResponse.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoFetchResponse that = (GeckoFetchResponse) o;
    return TextStreamsKt.deepEquals(url, that.url)
        && TextStreamsKt.deepEquals(status, that.status)
        && TextStreamsKt.deepEquals(headers, that.headers)
        && TextStreamsKt.deepEquals(body, that.body);
  }

  @Override
  public int hashCode() {
    int hash = TableInfo$$ExternalSyntheticOutline0.m(GeckoFetchResponse.class.hashCode() * 31, 31, url);
    hash = TableInfo$$ExternalSyntheticOutline0.m(TableInfo$$ExternalSyntheticOutline0.m(status, hash, 31), 31, headers);
    // body is folded in last, with no multiply by 31 after it.
    return TextStreamsKt.deepHash(body) + hash;
  }

  public final List<Object> toList() {
    return GlUtil.listOf(new Object[] {url, status, headers, body});
  }

  @Override
  public String toString() {
    return "GeckoFetchResponse(" +
      "url=" + url + ", " +
      "status=" + status + ", " +
      "headers=" + headers + ", " +
      "body=" + Arrays.toString(body) +
    ")";
  }
}
