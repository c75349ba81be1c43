/*
 * Holds a URL and a title as an immutable value whose equality and hash depend on both fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class HistoryItem {
  public final String url;
  public final String title;

  public HistoryItem(String url, String title) {
    this.url = url;
    this.title = title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistoryItem.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistoryItem that = (HistoryItem) o;
    return TextStreamsKt.deepEquals(url, that.url)
        && TextStreamsKt.deepEquals(title, that.title);
  }

  @Override
  public int hashCode() {
    // Worked hash: starting from class hash c gives 31*c + h(url), then 961*c + 31*h(url) +
    // h(title).
    int result = HistoryItem.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(title);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryItem(url=" + url + ", title=" + title + ")";
  }
}
