/*
 * Holds one closed tab's id, URL, title and last-access time as an immutable value that crosses
 * the message channel as a four-element list. toList writes that list and fromList reads it back,
 * so both must keep the same index order. equals and hashCode fold over the same four fields, so
 * equal tabs hash alike.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;


import kotlin.collections.CollectionsKt;

public final class RecentlyClosedTab  {
  public final String id;

  public final String url;

  public final String title;

  public final long lastAccess;

  /**
   * Arguments come lastAccess first, unlike the field and list order, so fromList passes index 3
   * first.
   */
  public RecentlyClosedTab(long lastAccess, String id, String url, String title) {
    this.id = id;
    this.url = url;
    this.title = title;
    this.lastAccess = lastAccess;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(RecentlyClosedTab.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    RecentlyClosedTab that = (RecentlyClosedTab)o;
    return GeckoPigeonUtils.deepEquals(id, that.id)
      && GeckoPigeonUtils.deepEquals(url, that.url)
      && GeckoPigeonUtils.deepEquals(title, that.title)
      && GeckoPigeonUtils.deepEquals(lastAccess, that.lastAccess);
  }

  @Override
  public final int hashCode() {
    int result = RecentlyClosedTab.class.hashCode();
    result = 31 * result + GeckoPigeonUtils.deepHash(id);
    result = 31 * result + GeckoPigeonUtils.deepHash(url);
    result = 31 * result + GeckoPigeonUtils.deepHash(title);
    return 31 * result + GeckoPigeonUtils.deepHash(lastAccess);
  }

  public static RecentlyClosedTab fromList(List<Object> list) {
    // Index 3 must hold a Long; a null there throws when it is unboxed to long.
    return new RecentlyClosedTab((Long) list.get(3), (String) list.get(0), (String) list.get(1), (String) list.get(2));
  }

  public final List toList() {
    return CollectionsKt.listOf(id, url, title, Long.valueOf(lastAccess));
  }

  @Override
  public final String toString() {
    return "RecentlyClosedTab(id=" + id + ", url=" + url + ", title=" + title + ", lastAccess=" + lastAccess + ")";
  }
}
