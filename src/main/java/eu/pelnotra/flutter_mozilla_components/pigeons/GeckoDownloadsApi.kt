/*
 * Exposes download, copy, share and download-folder operations to Dart over Flutter message
 * channels. setUp creates one BasicMessageChannel per operation, all sharing the lazily built
 * codec and a name made of a fixed prefix, the method name and an optional suffix. Each handler
 * unpacks a positional argument list and does the work: it delegates to GeckoDownloadsApiImpl,
 * dispatches a browser-store action, launches an intent or edits shared preferences. It then
 * replies with a one-element result list, or with the three-element list from wrapError when the
 * work throws.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.content.ActivityNotFoundException
import android.util.Log
import androidx.preference.PreferenceManager

import eu.pelnotra.flutter_mozilla_components.ActiveProfile
import eu.pelnotra.flutter_mozilla_components.api.GeckoDownloadsApiImpl
import eu.pelnotra.flutter_mozilla_components.services.DownloadService

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

import mozilla.components.browser.state.action.CopyInternetResourceAction
import mozilla.components.browser.state.action.ShareResourceAction
import mozilla.components.browser.state.state.content.ShareResourceState
import mozilla.components.support.utils.DefaultDownloadFileUtils

/** Wraps an exception into the list layout expected on the Dart side. */
private fun wrapError(exception: Throwable): List<Any?> {
    // A FlutterError keeps its own code, message and details. Any other throwable is reported as
    // its simple class name, its toString text, and a string holding the cause and stack trace.
    // For example, a NoSuchElementException with no cause becomes ["NoSuchElementException",
    // "java.util.NoSuchElementException: …", "Cause: null, Stacktrace: …"].
    return if (exception is FlutterError) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
        )
    }
}

/**
 * Has no instance members. The companion object holds the shared codec and setUp.
 */
class GeckoDownloadsApi {
    companion object {
        /** The codec used by GeckoDownloadsApi. */
        val codec: MessageCodec<Any?> by lazy {
            // Built on first access, then reused by every channel that setUp registers.
            GeckoPigeonCodec()
        }
        /** Set up the BasicMessageChannel handlers on the provided binary messenger. */
        @Suppress("UNCHECKED_CAST", "ReplaceArrayEqualityOpWithArraysEquals")
        fun setUp(binaryMessenger: BinaryMessenger, api: GeckoDownloadsApiImpl?, messageChannelSuffix: String = "") {
            // A suffix of "tab1" makes each name end in ".requestDownload.tab1". An empty suffix
            // leaves the bare method name, so the Dart side must use the same suffix for its
            // messages to arrive.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoDownloadsApi.requestDownload$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                // When api is null, each block passes null to setMessageHandler, which unregisters
                // any handler on that name. Calling setUp with a null api therefore tears every
                // channel down.
                if (api != null) {
                    channel.setMessageHandler() { message, reply ->
                        val args = message as List<Any?>
                        // These casts run before the try. A message that is too short or has wrong
                        // types throws out of the handler instead of becoming an error reply.
                        val arg_sessionId = args[0] as String
                        val arg_downloadState = args[1] as DownloadState
                        val wrapped: List<Any?> = try {
                            api.requestDownload(arg_sessionId, arg_downloadState)
                            // A method with no return value succeeds with a single null element.
                            // Dart reads that element as the result.
                            listOf(null)
                        } catch (exception: Throwable) {
                            wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoDownloadsApi.controlDownload$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler() { message, reply ->
                        val args = message as List<Any?>
                        val arg_tabId = args[0] as String
                        val arg_downloadControl = args[1] as DownloadControl
                        val wrapped: List<Any?> = try {
                            // Any exception from the implementation, including its own
                            // FlutterError, reaches wrapError. It is sent back as an error reply
                            // rather than crashing the channel.
                            api.controlDownload(arg_tabId, arg_downloadControl)
                            listOf(null)
                        } catch (exception: Throwable) {
                            wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoDownloadsApi.copyInternetResource$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler() { message, reply ->
                        val args = message as List<Any?>
                        val arg_tabId = args[0] as String
                        val arg_shareResourceState = args[1] as ShareInternetResourceState
                        val wrapped: List<Any?> = try {
                            // This operation is handled here against the browser store. It does
                            // not delegate to a method on api.
                            val store = api.components.core.store
                            // The Pigeon message is mapped field by field onto the browser-state
                            // resource type, by name: the two types order their fields differently.
                            val shareResourceState = ShareResourceState.InternetResource(
                                url = arg_shareResourceState.url,
                                contentType = arg_shareResourceState.contentType,
                                referrerUrl = arg_shareResourceState.referrerUrl,
                                private = arg_shareResourceState.private
                            )
                            // The copy is recorded as a store action keyed by tab id. A success
                            // reply only means the dispatch call returned without throwing.
                            store.dispatch(CopyInternetResourceAction.AddCopyAction(
                                arg_tabId,
                                shareResourceState
                            ))
                            listOf(null)
                        } catch (exception: Throwable) {
                            wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoDownloadsApi.shareInternetResource$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler() { message, reply ->
                        val args = message as List<Any?>
                        val arg_tabId = args[0] as String
                        val arg_shareResourceState = args[1] as ShareInternetResourceState
                        val wrapped: List<Any?> = try {
                            val store = api.components.core.store
                            // The mapping is the same as for copying. Only the dispatched action
                            // type below differs.
                            val shareResourceState = ShareResourceState.InternetResource(
                                url = arg_shareResourceState.url,
                                contentType = arg_shareResourceState.contentType,
                                referrerUrl = arg_shareResourceState.referrerUrl,
                                private = arg_shareResourceState.private
                            )
                            store.dispatch(ShareResourceAction.AddShareAction(
                                arg_tabId,
                                shareResourceState
                            ))

                            listOf(null)
                        } catch (exception: Throwable) {
                            wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoDownloadsApi.openDownloadedFile$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler() { message, reply ->
                        val args = message as List<Any?>
                        // arg_id must be a key in the store's downloads map.
                        val arg_id = args[0] as String
                        val arg_fileName = args[1] as String
                        // A null content type is passed through to createOpenFileIntent unchanged.
                        val arg_contentType = args[2] as String?
                        val wrapped: List<Any?> = try {
                            // The profile application context both resolves the download directory
                            // and starts the viewer activity.
                            val profileApplicationContext = api.components.profileApplicationContext
                            // The lambda supplies the download directory to the file utilities.
                            // getValue throws NoSuchElementException when arg_id is not in the
                            // downloads map, and the outer catch turns that into an error reply.
                            val openIntent = DefaultDownloadFileUtils(profileApplicationContext) {
                                DownloadService.downloadDirectory(profileApplicationContext)
                            }
                                .createOpenFileIntent(api.components.core.store.state.downloads.getValue(arg_id).directoryPath, arg_fileName, arg_contentType)
                            // The reply is [true] after a successful launch, or [false] when no
                            // installed activity can handle the intent. Other launch failures
                            // still fall through to the outer catch.
                            var opened: Boolean
                            try {
                                profileApplicationContext.startActivity(openIntent)
                                opened = true
                            } catch (error: ActivityNotFoundException) {
                                opened = false
                            }
                            listOf(opened)
                        } catch (exception: Throwable) {
                            wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoDownloadsApi.setDownloadDirectory$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler() { message, reply ->
                        val args = message as List<Any?>
                        // A null or empty string clears the stored directory instead of saving it.
                        val arg_uri = args[0] as String?
                        val wrapped: List<Any?> = try {
                            val profileId = ActiveProfile.prefix
                            // Without an active profile nothing is stored, but the call still succeeds
                            if (profileId != null) {
                                // The key carries the profile prefix, so profile "p1" stores under
                                // "browser.pelnotra.downloadDirectoryUri.p1". Because the
                                // preferences come from the root application context, all profiles
                                // share one file and are kept apart only by this key.
                                val key = "browser.pelnotra.downloadDirectoryUri.$profileId"
                                PreferenceManager.getDefaultSharedPreferences(api.context.rootApplicationContext).edit().run {
                                    if (arg_uri?.isNotEmpty() == true) {
                                        putString(key, arg_uri)
                                    } else {
                                        remove(key)
                                    }
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background. The success reply therefore does
                                    // not wait for the disk write.
                                    apply()
                                }
                            }
                            listOf(null)
                        } catch (exception: Throwable) {
                            wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
