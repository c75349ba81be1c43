/*
 * Holds one highlighted history entry as an immutable value: a double score, a long place id and
 * three strings. equals and hashCode walk the five fields in declaration order through
 * TextStreamsKt, and toString prints them in that same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class HistoryHighlight {
  public final double score;
  public final long placeId;
  public final String url;
  public final String title;
  public final String previewImageUrl;

  public HistoryHighlight(
      double score,
      long placeId,
      String url,
      String title,
      String previewImageUrl) {
    this.score = score;
    this.placeId = placeId;
    this.url = url;
    this.title = title;
    this.previewImageUrl = previewImageUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistoryHighlight.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistoryHighlight that = (HistoryHighlight) o;
    // score and placeId are primitives, so they are boxed to Double and Long before they are
    // passed. The three string fields may be null.
    return TextStreamsKt.deepEquals(score, that.score)
        && TextStreamsKt.deepEquals(placeId, that.placeId)
        && TextStreamsKt.deepEquals(url, that.url)
        && TextStreamsKt.deepEquals(title, that.title)
        && TextStreamsKt.deepEquals(previewImageUrl, that.previewImageUrl);
  }

  @Override
  public int hashCode() {
    // The hash starts from the class hash and folds in each field as 31 * result + hash.
    // Reordering these lines changes every hash, and adding a field here requires adding it to
    // equals as well.
    int result = HistoryHighlight.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(score);
    result = 31 * result + TextStreamsKt.deepHash(placeId);
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(title);
    result = 31 * result + TextStreamsKt.deepHash(previewImageUrl);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryHighlight(score=" + score
        + ", placeId=" + placeId
        + ", url=" + url
        + ", title=" + title
        + ", previewImageUrl=" + previewImageUrl + ")";
  }
}
