/*
 * Immutable description of one HTTP fetch sent across the channel: URL, method, headers, optional
 * timeouts and body, redirect and cookie policies, and boolean flags for caching, private mode,
 * OHTTP and conservative mode, plus a referrer URL. toList flattens the thirteen fields into a
 * list in declaration order. equals compares each field through TextStreamsKt.deepEquals, and
 * hashCode folds them into the hash in that same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class GeckoFetchRequest {
  public final String url;
  public final GeckoFetchMethod method;
  public final List<GeckoHeader> headers;
  /**
   * Both timeouts are boxed Long values and may be null, while the four boolean flags are
   * primitives that always carry a value.
   */
  public final Long connectTimeoutMillis;
  public final Long readTimeoutMillis;
  public final String body;
  public final GeckoFetchRedircet redirect;
  public final GeckoFetchCookiePolicy cookiePolicy;
  public final boolean useCaches;
  /**
   * The trailing underscore is there because private is a reserved word in Java; toString still
   * labels this field "private".
   */
  public final boolean private_;
  public final boolean useOhttp;
  public final String referrerUrl;
  public final boolean conservative;

  public GeckoFetchRequest(
      String url,
      GeckoFetchMethod method,
      List<GeckoHeader> headers,
      Long connectTimeoutMillis,
      Long readTimeoutMillis,
      String body,
      GeckoFetchRedircet redirect,
      GeckoFetchCookiePolicy cookiePolicy,
      boolean useCaches,
      boolean private_,
      boolean useOhttp,
      String referrerUrl,
      boolean conservative) {
    this.url = url;
    this.method = method;
    this.headers = headers;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.body = body;
    this.redirect = redirect;
    this.cookiePolicy = cookiePolicy;
    this.useCaches = useCaches;
    this.private_ = private_;
    this.useOhttp = useOhttp;
    this.referrerUrl = referrerUrl;
    this.conservative = conservative;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(GeckoFetchRequest.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoFetchRequest that = (GeckoFetchRequest) o;
    // Every one of the thirteen fields must match; && stops at the first field that differs.
    return TextStreamsKt.deepEquals(url, that.url)
        && TextStreamsKt.deepEquals(method, that.method)
        && TextStreamsKt.deepEquals(headers, that.headers)
        && TextStreamsKt.deepEquals(connectTimeoutMillis, that.connectTimeoutMillis)
        && TextStreamsKt.deepEquals(readTimeoutMillis, that.readTimeoutMillis)
        && TextStreamsKt.deepEquals(body, that.body)
        && TextStreamsKt.deepEquals(redirect, that.redirect)
        && TextStreamsKt.deepEquals(cookiePolicy, that.cookiePolicy)
        && TextStreamsKt.deepEquals(useCaches, that.useCaches)
        && TextStreamsKt.deepEquals(private_, that.private_)
        && TextStreamsKt.deepEquals(useOhttp, that.useOhttp)
        && TextStreamsKt.deepEquals(referrerUrl, that.referrerUrl)
        && TextStreamsKt.deepEquals(conservative, that.conservative);
  }

  @Override
  public int hashCode() {
    // The hash is seeded with the class hash times 31 and takes the fields in declaration order,
    // from url through conservative. Reordering these steps changes every hash value.
    int hash = TableInfo$$ExternalSyntheticOutline0.m(GeckoFetchRequest.class.hashCode() * 31, 31, url);
    hash = TableInfo$$ExternalSyntheticOutline0.m((TextStreamsKt.deepHash(method) + hash) * 31, 31, headers);
    hash = TableInfo$$ExternalSyntheticOutline0.m(connectTimeoutMillis, hash, 31);
    hash = TableInfo$$ExternalSyntheticOutline0.m(TableInfo$$ExternalSyntheticOutline0.m(readTimeoutMillis, hash, 31), 31, body);
    hash = (TextStreamsKt.deepHash(redirect) + hash) * 31;
    hash = (TextStreamsKt.deepHash(cookiePolicy) + hash) * 31;
    hash = TableInfo$$ExternalSyntheticOutline0.m(hash, 31, useCaches);
    hash = TableInfo$$ExternalSyntheticOutline0.m(hash, 31, private_);
    hash = TableInfo$$ExternalSyntheticOutline0.m(hash, 31, useOhttp);
    hash = TableInfo$$ExternalSyntheticOutline0.m(hash, 31, referrerUrl);
    return RenderMode$EnumUnboxingLocalUtility.m(hash, conservative);
  }

  public final List<Object> toList() {
    // Positions run from 0 (url) to 12 (conservative) in declaration order. Any code that reads
    // this list by index depends on that order.
    return GlUtil.listOf(new Object[] {
      url,
      method,
      headers,
      connectTimeoutMillis,
      readTimeoutMillis,
      body,
      redirect,
      cookiePolicy,
      useCaches,
      private_,
      useOhttp,
      referrerUrl,
      conservative
    });
  }

  @Override
  public String toString() {
    return "GeckoFetchRequest(" +
      "url=" + url + ", " +
      "method=" + method + ", " +
      "headers=" + headers + ", " +
      "connectTimeoutMillis=" + connectTimeoutMillis + ", " +
      "readTimeoutMillis=" + readTimeoutMillis + ", " +
      "body=" + body + ", " +
      "redirect=" + redirect + ", " +
      "cookiePolicy=" + cookiePolicy + ", " +
      "useCaches=" + useCaches + ", " +
      "private=" + private_ + ", " +
      "useOhttp=" + useOhttp + ", " +
      "referrerUrl=" + referrerUrl + ", " +
      "conservative=" + conservative +
    ")";
  }
}
