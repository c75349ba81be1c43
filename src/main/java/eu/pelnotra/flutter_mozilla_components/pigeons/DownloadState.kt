/*
 * Describes one download as seventeen fields, of which only url is required, and turns it into a
 * seventeen-slot list and back. fromList reads each slot by fixed index and toList writes them in
 * the same order, so adding or moving a field means changing both of them and toString. equals and
 * hashCode work on those lists, so two separate states holding the same values compare equal.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class DownloadState(
  val url: String,
  val fileName: String? = null,
  val contentType: String? = null,
  val contentLength: Long? = null,
  val currentBytesCopied: Long? = null,
  val status: DownloadStatus? = null,
  val userAgent: String? = null,
  val destinationDirectory: String? = null,
  val directoryPath: String? = null,
  val referrerUrl: String? = null,
  val skipConfirmation: Boolean? = null,
  val openInApp: Boolean? = null,
  val id: String? = null,
  val sessionId: String? = null,
  val `private`: Boolean? = null,
  val createdTime: Long? = null,
  val notificationId: Long? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DownloadState {
      // Only index 0 must be non-null. Every later slot may be null, and a null leaves that field
      // unset.
      val url = pigeonVar_list[0] as String
      val fileName = pigeonVar_list[1] as String?
      val contentType = pigeonVar_list[2] as String?
      val contentLength = pigeonVar_list[3] as Long?
      val currentBytesCopied = pigeonVar_list[4] as Long?
      val status = pigeonVar_list[5] as DownloadStatus?
      val userAgent = pigeonVar_list[6] as String?
      val destinationDirectory = pigeonVar_list[7] as String?
      val directoryPath = pigeonVar_list[8] as String?
      val referrerUrl = pigeonVar_list[9] as String?
      val skipConfirmation = pigeonVar_list[10] as Boolean?
      val openInApp = pigeonVar_list[11] as Boolean?
      val id = pigeonVar_list[12] as String?
      val sessionId = pigeonVar_list[13] as String?
      val isPrivate = pigeonVar_list[14] as Boolean?
      val createdTime = pigeonVar_list[15] as Long?
      val notificationId = pigeonVar_list[16] as Long?
      return DownloadState(url, fileName, contentType, contentLength, currentBytesCopied, status, userAgent, destinationDirectory, directoryPath, referrerUrl, skipConfirmation, openInApp, id, sessionId, isPrivate, createdTime, notificationId)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      url,
      fileName,
      contentType,
      contentLength,
      currentBytesCopied,
      status,
      userAgent,
      destinationDirectory,
      directoryPath,
      referrerUrl,
      skipConfirmation,
      openInApp,
      id,
      sessionId,
      `private`,
      createdTime,
      notificationId,
    )
  }
  /**
   * Any value that is not a DownloadState, including null, returns false before the identity
   * check.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is DownloadState) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    // Backticks are needed to read the field here because private is a Kotlin modifier keyword.
    return "DownloadState(url=$url, fileName=$fileName, contentType=$contentType, contentLength=$contentLength, currentBytesCopied=$currentBytesCopied, status=$status, userAgent=$userAgent, destinationDirectory=$destinationDirectory, directoryPath=$directoryPath, referrerUrl=$referrerUrl, skipConfirmation=$skipConfirmation, openInApp=$openInApp, id=$id, sessionId=$sessionId, private=${`private`}, createdTime=$createdTime, notificationId=$notificationId)"
  }
}
