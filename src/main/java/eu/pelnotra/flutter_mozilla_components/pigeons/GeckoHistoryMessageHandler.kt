/*
 * Serves one history call per instance: the variant fixed at construction picks which branch of
 * onMessage runs for every message the channel delivers. Each branch casts the incoming list to
 * typed arguments and launches a coroutine on the main dispatcher. The coroutine calls either the
 * api object or a component it exposes (history storage or download use cases). On success it
 * replies with a one-element list holding the result, or null when the call returns nothing; any
 * throwable from the call becomes the three-element list built by wrapError.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log
import eu.pelnotra.flutter_mozilla_components.api.GeckoHistoryApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Generated class from Pigeon.

class GeckoHistoryMessageHandler(
    val api: GeckoHistoryApiImpl, val variant: Byte
) : BasicMessageChannel.MessageHandler<Any?> {
  /**
   * Dispatches on variant alone, not on the channel name. The message must be a List whose
   * positions match the branch, for example [start, end, types] for variants 0 and 3.
   */
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (variant) {
      0.toByte() -> {
        // These casts run before the coroutine and outside its try. A message that is not a list,
        // or an element of the wrong type, is therefore thrown from onMessage itself and is not
        // turned into an error reply.
        val args = message as List<Any?>
        val startTimestamp = args[0] as Long
        val endTimestamp = args[1] as Long
        val historyEntryTypes = args[2] as List<String?>
        // A new scope is created for each message on Dispatchers.Main, so the call and the reply
        // run on the Android main thread. onMessage returns at once, and the reply is sent when
        // the coroutine finishes.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // A success reply is always a one-element list while wrapError returns three elements,
            // so the length of the reply tells the two cases apart.
            wrapped = listOf<Any?>(api.getDetailedVisits(startTimestamp, endTimestamp, historyEntryTypes))
          } catch (exception: Throwable) {
            // Catching Throwable rather than Exception turns a failure of any kind, including
            // cancellation of this coroutine, into an error reply instead of letting it escape the
            // scope.
            wrapped = wrapError(exception)
          }
          // Both paths of the try assign wrapped first, so each launched coroutine sends exactly
          // one reply.
          reply.reply(wrapped)
        }
      }
      1.toByte() -> {
        val args = message as List<Any?>
        val startTimestamp = args[0] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // Goes straight to the history storage instead of a method on api. The call yields no
            // value, so success replies with [null].
            api.components.core.historyStorage.deleteVisitsSince(startTimestamp)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      // Variant 2 takes no arguments, so the message is never read or cast and may be null.
      2.toByte() -> {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            api.deleteEverything()
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      3.toByte() -> {
        val args = message as List<Any?>
        val startTimestamp = args[0] as Long
        val endTimestamp = args[1] as Long
        val historyEntryTypes = args[2] as List<String?>
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getVisitsPaginated(startTimestamp, endTimestamp, historyEntryTypes))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      // Deletes history metadata older than the given timestamp through the storage; this is a
      // separate operation from deleting visits.
      4.toByte() -> {
        val args = message as List<Any?>
        val olderThanTimestamp = args[0] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            api.components.core.historyStorage.deleteHistoryMetadataOlderThan(olderThanTimestamp)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      5.toByte() -> {
        val args = message as List<Any?>
        val url = args[0] as String
        val visitTimestamp = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // A visit is identified by both its url and its timestamp, read from positions 0 and
            // 1.
            api.components.core.historyStorage.deleteVisit(url, visitTimestamp)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      6.toByte() -> {
        val args = message as List<Any?>
        val downloadId = args[0] as String
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // The download is identified by a string id and removed through the download use
            // cases, not the history storage.
            api.components.useCases.downloadsUseCases.removeDownload(downloadId)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      7.toByte() -> {
        val args = message as List<Any?>
        val startTimestamp = args[0] as Long
        val endTimestamp = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // Unlike deleteDownload, this range deletion goes through a method on api rather than
            // calling the use cases directly.
            api.deleteDownloadsBetween(startTimestamp, endTimestamp)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      8.toByte() -> {
        val args = message as List<Any?>
        val startTimestamp = args[0] as Long
        val endTimestamp = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            api.components.core.historyStorage.deleteVisitsBetween(startTimestamp, endTimestamp)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      9.toByte() -> {
        val args = message as List<Any?>
        // The cast requires the codec to have already decoded position 0 into a
        // HistoryHighlightWeights object, not a raw list or map.
        val weights = args[0] as HistoryHighlightWeights
        val limit = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getHistoryHighlights(weights, limit))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      10.toByte() -> {
        val args = message as List<Any?>
        val limit = args[0] as Long
        // The threshold arrives as a FrecencyThresholdOption that has already been decoded, and is
        // passed through unchanged after the limit.
        val threshold = args[1] as FrecencyThresholdOption
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getTopFrecentSites(limit, threshold))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      11.toByte() -> {
        val args = message as List<Any?>
        val query = args[0] as String
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getLatestHistoryMetadataForUrl(query))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      12.toByte() -> {
        val args = message as List<Any?>
        // Unlike variant 11, position 0 here is a list of urls whose elements may be null; the
        // list is passed on as it is.
        val query = args[0] as List<String?>
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getLatestHistoryMetadataForUrls(query))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      13.toByte() -> {
        val args = message as List<Any?>
        val query = args[0] as List<String?>
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getVisited(query))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      14.toByte() -> {
        val args = message as List<Any?>
        val query = args[0] as String
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.getVisitedUrlsContaining(query))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      15.toByte() -> {
        val args = message as List<Any?>
        val query = args[0] as String
        val limit = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // The arguments arrive as query then limit, but getSuggestions is called with limit
            // first.
            wrapped = listOf<Any?>(api.getSuggestions(limit, query))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      16.toByte() -> {
        val args = message as List<Any?>
        val query = args[0] as String
        val limit = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // queryHistoryMetadata takes query then limit, the same order as they arrive.
            wrapped = listOf<Any?>(api.queryHistoryMetadata(query, limit))
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      17.toByte() -> {
        val args = message as List<Any?>
        val url = args[0] as String
        val observation = args[1] as PageObservation
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // recordObservation returns nothing, so success replies with [null], the same as the
            // delete calls.
            api.recordObservation(url, observation)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      18.toByte() -> {
        val args = message as List<Any?>
        val historyMetadataKey = args[0] as HistoryMetadataKey
        val increment = args[1] as Long
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            // The increment is the second argument and is passed on unchanged as a Long with the
            // metadata key.
            api.noteHistoryMetadataViewTime(historyMetadataKey, increment)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      19.toByte() -> {
        val args = message as List<Any?>
        val historyMetadataKey = args[0] as HistoryMetadataKey
        val documentType = args[1] as DocumentType
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            api.noteHistoryMetadataDocumentType(historyMetadataKey, documentType)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      else -> {
        // Reached by variant 20 and by any other number not matched above. args[0] is always
        // treated as the url whose visits deleteVisitsFor removes.
        val args = message as List<Any?>
        val url = args[0] as String
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
          var wrapped: List<Any?>
          try {
            api.components.core.historyStorage.deleteVisitsFor(url)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
    }
  }
  /**
   * Builds the three-element error reply. A FlutterError keeps its own code, message and details.
   * Any other throwable is described by its simple class name, its toString text, and a string
   * joining its cause with the full stack trace. For example, IllegalStateException("closed") with
   * no cause gives ["IllegalStateException", "java.lang.IllegalStateException: closed", "Cause:
   * null, Stacktrace: ..."].
   */
  private fun wrapError(exception: Throwable): List<Any?> {
    if (exception is FlutterError) {
      return listOf(
        exception.code,
        exception.message,
        exception.details
      )
    } else {
      // The cause is concatenated as a string, so a missing cause appears as the text "null"
      // rather than being left out.
      return listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }
}
