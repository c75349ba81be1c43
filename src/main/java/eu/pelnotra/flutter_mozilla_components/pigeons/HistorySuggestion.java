/*
 * Holds one suggestion as an immutable value: a URL, a title and a long score. It converts to a
 * three-element list and back using the same indices. equals and hashCode compare the same three
 * fields through GeckoPigeonUtils.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

public final class HistorySuggestion {
  public final String url;
  public final String title;
  public final long score;

  public HistorySuggestion(
      String url,
      String title,
      long score) {
    this.url = url;
    this.title = title;
    this.score = score;
  }

  public static HistorySuggestion fromList(List<Object> list) {
    // The score at index 2 is unboxed, so a null or non-Long element there throws. url and title
    // may be null.
    return new HistorySuggestion((String) list.get(0), (String) list.get(1), (Long) list.get(2));
  }

  public List<Object> toList() {
    return Arrays.asList(url, title, score);
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistorySuggestion.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistorySuggestion that = (HistorySuggestion) o;
    return GeckoPigeonUtils.deepEquals(url, that.url)
        && GeckoPigeonUtils.deepEquals(title, that.title)
        && GeckoPigeonUtils.deepEquals(score, that.score);
  }

  @Override
  public int hashCode() {
    // Worked hash: with class hash c, the result is 961*c + 31*h(url) + h(title), then times 31
    // plus h(score), all in wrapping int arithmetic.
    int result = HistorySuggestion.class.hashCode();
    result = 31 * result + GeckoPigeonUtils.deepHash(url);
    result = 31 * result + GeckoPigeonUtils.deepHash(title);
    result = 31 * result + GeckoPigeonUtils.deepHash(score);
    return result;
  }

  @Override
  public String toString() {
    return "HistorySuggestion(url=" + url
        + ", title=" + title
        + ", score=" + score + ")";
  }
}
