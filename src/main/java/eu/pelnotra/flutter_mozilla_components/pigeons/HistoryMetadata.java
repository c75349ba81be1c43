/*
 * Holds one page's history metadata as an immutable value: a nested HistoryMetadataKey, a title,
 * three long times, a DocumentType and a preview image URL. toList and fromList share positions 0
 * to 6. equals, hashCode and toString cover the same seven fields in the same order. fromList
 * casts positions 0 and 5 directly, so the incoming list must already hold a HistoryMetadataKey
 * and a DocumentType object rather than their list forms, or the cast throws ClassCastException.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;


public final class HistoryMetadata {
  public final HistoryMetadataKey key;
  public final String title;
  public final long createdAt;
  public final long updatedAt;
  public final long totalViewTime;
  public final DocumentType documentType;
  public final String previewImageUrl;

  public HistoryMetadata(
      HistoryMetadataKey key,
      String title,
      long createdAt,
      long updatedAt,
      long totalViewTime,
      DocumentType documentType,
      String previewImageUrl) {
    this.key = key;
    this.title = title;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.totalViewTime = totalViewTime;
    this.documentType = documentType;
    this.previewImageUrl = previewImageUrl;
  }

  /**
   * Indices 2 to 4 are unboxed into longs, so a null there throws NullPointerException. Title,
   * documentType and previewImageUrl stay as references and may be null.
   */
  public static HistoryMetadata fromList(List<Object> list) {
    return new HistoryMetadata((HistoryMetadataKey) list.get(0), (String) list.get(1), (Long) list.get(2),
        (Long) list.get(3), (Long) list.get(4), (DocumentType) list.get(5), (String) list.get(6));
  }

  public List<Object> toList() {
    // Arrays.asList returns a fixed-size list backed by a fresh array: set works, but add and
    // remove throw. The three longs are boxed here.
    return Arrays.asList(key, title, createdAt, updatedAt, totalViewTime, documentType, previewImageUrl);
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(HistoryMetadata.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    HistoryMetadata that = (HistoryMetadata) o;
    return GeckoPigeonUtils.deepEquals(key, that.key)
        && GeckoPigeonUtils.deepEquals(title, that.title)
        && GeckoPigeonUtils.deepEquals(createdAt, that.createdAt)
        && GeckoPigeonUtils.deepEquals(updatedAt, that.updatedAt)
        && GeckoPigeonUtils.deepEquals(totalViewTime, that.totalViewTime)
        && GeckoPigeonUtils.deepEquals(documentType, that.documentType)
        && GeckoPigeonUtils.deepEquals(previewImageUrl, that.previewImageUrl);
  }

  @Override
  public int hashCode() {
    // With class hash c, the result after the key is 31*c + h(key), then that value times 31 plus
    // h(title), and so on through all seven fields. Int overflow wraps silently.
    int result = HistoryMetadata.class.hashCode();
    result = 31 * result + GeckoPigeonUtils.deepHash(key);
    result = 31 * result + GeckoPigeonUtils.deepHash(title);
    result = 31 * result + GeckoPigeonUtils.deepHash(createdAt);
    result = 31 * result + GeckoPigeonUtils.deepHash(updatedAt);
    result = 31 * result + GeckoPigeonUtils.deepHash(totalViewTime);
    result = 31 * result + GeckoPigeonUtils.deepHash(documentType);
    result = 31 * result + GeckoPigeonUtils.deepHash(previewImageUrl);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryMetadata(key=" + key
        + ", title=" + title
        + ", createdAt=" + createdAt
        + ", updatedAt=" + updatedAt
        + ", totalViewTime=" + totalViewTime
        + ", documentType=" + documentType
        + ", previewImageUrl=" + previewImageUrl + ")";
  }
}
