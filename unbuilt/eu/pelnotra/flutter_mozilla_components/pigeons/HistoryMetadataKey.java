/*
 * Holds a URL, a search term and a referrer URL as an immutable value, with all three in equals,
 * hashCode and toString. HistoryMetadata stores this type as its key field, so this class's
 * equality feeds into HistoryMetadata's equality.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class HistoryMetadataKey {
  public final String url;
  public final String searchTerm;
  public final String referrerUrl;

  public HistoryMetadataKey(
      String url,
      String searchTerm,
      String referrerUrl) {
    this.url = url;
    this.searchTerm = searchTerm;
    this.referrerUrl = referrerUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistoryMetadataKey.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistoryMetadataKey that = (HistoryMetadataKey) o;
    // All three strings take part in the comparison, so two keys with the same url but different
    // searchTerm or referrerUrl are not equal.
    return TextStreamsKt.deepEquals(url, that.url)
        && TextStreamsKt.deepEquals(searchTerm, that.searchTerm)
        && TextStreamsKt.deepEquals(referrerUrl, that.referrerUrl);
  }

  @Override
  public int hashCode() {
    // The class hash seeds the result, and each of the three strings is then folded in as 31 *
    // result + hash.
    int result = HistoryMetadataKey.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(searchTerm);
    result = 31 * result + TextStreamsKt.deepHash(referrerUrl);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryMetadataKey(url=" + url
        + ", searchTerm=" + searchTerm
        + ", referrerUrl=" + referrerUrl + ")";
  }
}
