/*
 * Records one visit: its URL and optional title, a time, the visit kind, a preview image, a remote
 * flag, and optional content id and download progress fields. The shorter constructor fills the
 * last four fields with null. Equality, hashing and text output all walk the ten fields in
 * declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.io.TextStreamsKt;

public final class VisitInfo {
  public final @NonNull String url;

  public final @Nullable String title;

  public final long visitTime;

  public final @NonNull VisitType visitType;

  public final @Nullable String previewImageUrl;

  public final boolean isRemote;

  public final @Nullable String contentId;

  public final @Nullable DownloadStatus downloadStatus;

  /**
   * Boxed Long, so it can be null when no download data is given, which is distinct from 0.
   */
  public final @Nullable Long downloadedBytes;

  public final @Nullable Long downloadSize;

  public VisitInfo(
      @NonNull String url,
      @Nullable String title,
      long visitTime,
      @NonNull VisitType visitType,
      @Nullable String previewImageUrl,
      boolean isRemote,
      @Nullable String contentId,
      @Nullable DownloadStatus downloadStatus,
      @Nullable Long downloadedBytes,
      @Nullable Long downloadSize) {
    this.url = url;
    this.title = title;
    this.visitTime = visitTime;
    this.visitType = visitType;
    this.previewImageUrl = previewImageUrl;
    this.isRemote = isRemote;
    this.contentId = contentId;
    this.downloadStatus = downloadStatus;
    this.downloadedBytes = downloadedBytes;
    this.downloadSize = downloadSize;
  }

  /**
   * For visits with no content id or download data. It delegates to the full constructor with null
   * for contentId, downloadStatus, downloadedBytes and downloadSize, so all field assignment stays
   * in one place.
   */
  public VisitInfo(
      @NonNull String url,
      @Nullable String title,
      long visitTime,
      @NonNull VisitType visitType,
      @Nullable String previewImageUrl,
      boolean isRemote) {
    this(url, title, visitTime, visitType, previewImageUrl, isRemote, null, null, null, null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    VisitInfo other = (VisitInfo) o;
    // Ten comparisons chained by &&, stopping at the first field that differs. The primitive
    // fields visitTime and isRemote go through the same call as the object fields.
    return TextStreamsKt.deepEquals(url, other.url)
        && TextStreamsKt.deepEquals(title, other.title)
        && TextStreamsKt.deepEquals(visitTime, other.visitTime)
        && TextStreamsKt.deepEquals(visitType, other.visitType)
        && TextStreamsKt.deepEquals(previewImageUrl, other.previewImageUrl)
        && TextStreamsKt.deepEquals(isRemote, other.isRemote)
        && TextStreamsKt.deepEquals(contentId, other.contentId)
        && TextStreamsKt.deepEquals(downloadStatus, other.downloadStatus)
        && TextStreamsKt.deepEquals(downloadedBytes, other.downloadedBytes)
        && TextStreamsKt.deepEquals(downloadSize, other.downloadSize);
  }

  @Override
  public int hashCode() {
    // Folds all ten fields as 31 * result + hash, starting from the class's identity hash. The int
    // arithmetic wraps on overflow without error, and the seed can differ between runs, so the
    // hash is fit only for in-memory use.
    int result = VisitInfo.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(title);
    result = 31 * result + TextStreamsKt.deepHash(visitTime);
    result = 31 * result + TextStreamsKt.deepHash(visitType);
    result = 31 * result + TextStreamsKt.deepHash(previewImageUrl);
    result = 31 * result + TextStreamsKt.deepHash(isRemote);
    result = 31 * result + TextStreamsKt.deepHash(contentId);
    result = 31 * result + TextStreamsKt.deepHash(downloadStatus);
    result = 31 * result + TextStreamsKt.deepHash(downloadedBytes);
    result = 31 * result + TextStreamsKt.deepHash(downloadSize);
    return result;
  }

  @Override
  public String toString() {
    // String concatenation prints each null field as the text null, so an absent title and a title
    // spelled null look alike in this output.
    return "VisitInfo(url=" + url
        + ", title=" + title
        + ", visitTime=" + visitTime
        + ", visitType=" + visitType
        + ", previewImageUrl=" + previewImageUrl
        + ", isRemote=" + isRemote
        + ", contentId=" + contentId
        + ", downloadStatus=" + downloadStatus
        + ", downloadedBytes=" + downloadedBytes
        + ", downloadSize=" + downloadSize + ")";
  }
}
