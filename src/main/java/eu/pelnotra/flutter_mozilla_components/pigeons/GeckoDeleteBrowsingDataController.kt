/*
 * Lets Dart code trigger deletion of browsing data on the Kotlin side through Flutter message
 * channels. setUp binds one BasicMessageChannel per controller method, named by the method and an
 * optional suffix. Each handler decodes any arguments, calls the controller and replies when the
 * controller's callback completes. Six of the eight operations take no arguments and ignore the
 * message body, while clearDataForSessionContext and clearDataForHost read a positional argument
 * list. Every operation reports only success or failure: a failure goes back through
 * GeckoPigeonUtils.wrapError and a success as a wrapped null.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST")
interface GeckoDeleteBrowsingDataController {
  /**
   * Each method signals completion through a Result<Unit> callback, so the controller can finish
   * its work asynchronously before the reply is sent.
   */
  fun deleteTabs(callback: (Result<Unit>) -> Unit)
  fun deleteBrowsingHistory(callback: (Result<Unit>) -> Unit)
  fun deleteCookiesAndSiteData(callback: (Result<Unit>) -> Unit)
  fun deleteCachedFiles(callback: (Result<Unit>) -> Unit)
  fun deleteSitePermissions(callback: (Result<Unit>) -> Unit)
  fun deleteDownloads(callback: (Result<Unit>) -> Unit)
  /**
   * The handler casts args[0] to a non-null String, so a null id throws before this method runs.
   */
  fun clearDataForSessionContext(sessionContextId: String, callback: (Result<Unit>) -> Unit)
  fun clearDataForHost(host: String, dataTypes: List<ClearDataType>, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by GeckoDeleteBrowsingDataController. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first access and reused by all eight channels that setUp registers.
      GeckoPigeonCodec()
    }
    /** Sets up an instance of `GeckoDeleteBrowsingDataController` to handle messages through the `binaryMessenger`. */
    fun setUp(binaryMessenger: BinaryMessenger, controller: GeckoDeleteBrowsingDataController?, messageChannelSuffix: String = "") {
      // A suffix of "private" gives channel names ending in ".private"; an empty suffix adds
      // nothing, so the plain names are used.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        // Channel names join a fixed prefix, the method name and the suffix, and the sender must
        // use exactly the same string for messages to arrive.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.deleteTabs$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // The incoming message is discarded with `_` because deleteTabs takes no arguments.
          channel.setMessageHandler { _, reply ->
            controller.deleteTabs { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                // A Unit success carries no data, so a wrapped null is sent to report completion.
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // With a null controller the handler is cleared; calling setUp with null after a
          // controller was registered detaches all eight channels.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.deleteBrowsingHistory$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // Same no-argument pattern as deleteTabs; only the channel name and the controller
          // method differ.
          channel.setMessageHandler { _, reply ->
            controller.deleteBrowsingHistory { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.deleteCookiesAndSiteData$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // The reply is sent only from the callback, so if the controller never invokes it the
          // caller receives no answer.
          channel.setMessageHandler { _, reply ->
            controller.deleteCookiesAndSiteData { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.deleteCachedFiles$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // As with the other deletions, an exception carried in the Result is wrapped as an error
          // rather than thrown from the handler.
          channel.setMessageHandler { _, reply ->
            controller.deleteCachedFiles { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.deleteSitePermissions$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // The handler returns as soon as the controller call is made; the reply may be sent
          // later from another point in the controller's work.
          channel.setMessageHandler { _, reply ->
            controller.deleteSitePermissions { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.deleteDownloads$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // Last of the six no-argument operations; every one is wired the same way with its own
          // channel.
          channel.setMessageHandler { _, reply ->
            controller.deleteDownloads { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.clearDataForSessionContext$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          // Unlike the six handlers above, this one reads the message because the session context
          // id is passed as the first list element.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionContextIdArg = args[0] as String
            controller.clearDataForSessionContext(sessionContextIdArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoDeleteBrowsingDataController.clearDataForHost$separatedMessageChannelSuffix", codec)
        if (controller != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The host must be a non-null String at index 0; the data types follow at index 1.
            val hostArg = args[0] as String
            // The cast checks only that the value is a List; element types are erased, so each
            // element is typed as ClearDataType only where the controller reads it.
            val dataTypesArg = args[1] as List<ClearDataType>
            // Both arguments are passed on unchanged, and an empty list is forwarded as is.
            controller.clearDataForHost(hostArg, dataTypesArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          // Clearing this last channel completes detaching every operation when setUp is called
          // without a controller.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
