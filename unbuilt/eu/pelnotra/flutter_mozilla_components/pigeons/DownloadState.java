/*
 * Immutable record of one download: source and file details, byte counts, status, destination,
 * session and timing data. Every field is a reference type, so any of them may be null. toList
 * lays the seventeen values out in constructor order through GlUtil.listOf, and equals, hashCode
 * and toString walk the same seventeen fields in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class DownloadState {
  public final String url;

  public final String fileName;

  public final String contentType;

  /**
   * Boxed Long, so null is a legal value here and in the other three Long fields.
   */
  public final Long contentLength;

  public final Long currentBytesCopied;

  public final DownloadStatus status;

  public final String userAgent;

  /** Destination */
  public final String destinationDirectory;

  public final String directoryPath;

  public final String referrerUrl;

  /**
   * Boolean flags are boxed, so each of the three can be true, false or null.
   */
  public final Boolean skipConfirmation;

  public final Boolean openInApp;

  public final String id;

  public final String sessionId;

  /**
   * Named with a trailing underscore because private is a Java keyword; toString still labels it
   * private=.
   */
  public final Boolean private_;

  public final Long createdTime;

  public final Long notificationId;

  /**
   * Takes all seventeen values by position and stores each reference unchanged; with nine String,
   * four Long and three Boolean parameters, swapping two arguments of the same type still
   * compiles.
   */
  public DownloadState(String url, String fileName, String contentType, Long contentLength, Long currentBytesCopied,
      DownloadStatus status, String userAgent, String destinationDirectory, String directoryPath,
      String referrerUrl, Boolean skipConfirmation, Boolean openInApp, String id, String sessionId,
      Boolean private_, Long createdTime, Long notificationId) {
    this.url = url;
    this.fileName = fileName;
    this.contentType = contentType;
    this.contentLength = contentLength;
    this.currentBytesCopied = currentBytesCopied;
    this.status = status;
    this.userAgent = userAgent;
    this.destinationDirectory = destinationDirectory;
    this.directoryPath = directoryPath;
    this.referrerUrl = referrerUrl;
    this.skipConfirmation = skipConfirmation;
    this.openInApp = openInApp;
    this.id = id;
    this.sessionId = sessionId;
    this.private_ = private_;
    this.createdTime = createdTime;
    this.notificationId = notificationId;
  }

  public List<Object> toList() {
    // Indexes follow the constructor order, so index 0 is url, index 5 is status and index 16 is
    // notificationId.
    return GlUtil.listOf(new Object[] {url, fileName, contentType, contentLength, currentBytesCopied, status,
        userAgent, destinationDirectory, directoryPath, referrerUrl, skipConfirmation, openInApp, id, sessionId,
        private_, createdTime, notificationId});
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof DownloadState)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    DownloadState other = (DownloadState) o;
    // Compares fields in declaration order with short-circuit &&, so a differing url ends the
    // check before any later field is read.
    return TextStreamsKt.deepEquals(this.url, other.url)
      && TextStreamsKt.deepEquals(this.fileName, other.fileName)
      && TextStreamsKt.deepEquals(this.contentType, other.contentType)
      && TextStreamsKt.deepEquals(this.contentLength, other.contentLength)
      && TextStreamsKt.deepEquals(this.currentBytesCopied, other.currentBytesCopied)
      && TextStreamsKt.deepEquals(this.status, other.status)
      && TextStreamsKt.deepEquals(this.userAgent, other.userAgent)
      && TextStreamsKt.deepEquals(this.destinationDirectory, other.destinationDirectory)
      && TextStreamsKt.deepEquals(this.directoryPath, other.directoryPath)
      && TextStreamsKt.deepEquals(this.referrerUrl, other.referrerUrl)
      && TextStreamsKt.deepEquals(this.skipConfirmation, other.skipConfirmation)
      && TextStreamsKt.deepEquals(this.openInApp, other.openInApp)
      && TextStreamsKt.deepEquals(this.id, other.id)
      && TextStreamsKt.deepEquals(this.sessionId, other.sessionId)
      && TextStreamsKt.deepEquals(this.private_, other.private_)
      && TextStreamsKt.deepEquals(this.createdTime, other.createdTime)
      && TextStreamsKt.deepEquals(this.notificationId, other.notificationId);
  }

  @Override
  public int hashCode() {
    // Seeded with the class object's hash; each of the seventeen fields then updates result = 31 *
    // result + deepHash(field), with int overflow simply wrapping around.
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(url);
    result = 31 * result + TextStreamsKt.deepHash(fileName);
    result = 31 * result + TextStreamsKt.deepHash(contentType);
    result = 31 * result + TextStreamsKt.deepHash(contentLength);
    result = 31 * result + TextStreamsKt.deepHash(currentBytesCopied);
    result = 31 * result + TextStreamsKt.deepHash(status);
    result = 31 * result + TextStreamsKt.deepHash(userAgent);
    result = 31 * result + TextStreamsKt.deepHash(destinationDirectory);
    result = 31 * result + TextStreamsKt.deepHash(directoryPath);
    result = 31 * result + TextStreamsKt.deepHash(referrerUrl);
    result = 31 * result + TextStreamsKt.deepHash(skipConfirmation);
    result = 31 * result + TextStreamsKt.deepHash(openInApp);
    result = 31 * result + TextStreamsKt.deepHash(id);
    result = 31 * result + TextStreamsKt.deepHash(sessionId);
    result = 31 * result + TextStreamsKt.deepHash(private_);
    result = 31 * result + TextStreamsKt.deepHash(createdTime);
    result = 31 * result + TextStreamsKt.deepHash(notificationId);
    return result;
  }

  @Override
  public String toString() {
    // Labels mirror the field names except private_, printed as private; null fields appear as the
    // text null through string concatenation.
    return "DownloadState(url=" + url + ", fileName=" + fileName + ", contentType=" + contentType + ", contentLength=" + contentLength + ", currentBytesCopied=" + currentBytesCopied + ", status=" + status + ", userAgent=" + userAgent + ", destinationDirectory=" + destinationDirectory + ", directoryPath=" + directoryPath + ", referrerUrl=" + referrerUrl + ", skipConfirmation=" + skipConfirmation + ", openInApp=" + openInApp + ", id=" + id + ", sessionId=" + sessionId + ", private=" + private_ + ", createdTime=" + createdTime + ", notificationId=" + notificationId + ")";
  }
}
