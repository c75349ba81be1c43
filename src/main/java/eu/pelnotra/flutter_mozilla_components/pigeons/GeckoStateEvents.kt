/*
 * Builds a channel per event from the method name and optional suffix, and sends the argument list
 * through the shared codec. The reply reaches the caller's callback as a Result via
 * GeckoPigeonUtils.replyTo.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Sends the browser's state changes to the Dart side, one channel per method. Every event carries a
 * sequence number first, so the receiver can tell an old event from a newer one.
 */
class GeckoStateEvents(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by GeckoStateEvents. */
    val codec: MessageCodec<Any?> by lazy {
      // Lazy, so one codec is built on first use and shared by every instance.
      GeckoPigeonCodec()
    }
  }
  /**
   * The whole tab id list goes in one message; an empty list is sent as it is.
   */
  fun onTabListChange(sequence: Long, tabIds: List<String>, callback: (Result<Unit>) -> Unit) =
    send("onTabListChange", listOf(sequence, tabIds), callback)

  fun onSelectedTabChange(sequence: Long, tabId: String?, callback: (Result<Unit>) -> Unit) =
    send("onSelectedTabChange", listOf(sequence, tabId), callback)

  /**
   * The leading Long is named id here and in onHistoryStateChange and
   * onTranslationEngineStateChange. It still takes the same first place that sequence takes in the
   * others.
   */
  fun onTabContentStateChange(id: Long, state: TabContentState, callback: (Result<Unit>) -> Unit) =
    send("onTabContentStateChange", listOf(id, state), callback)

  fun onHistoryStateChange(id: Long, tabId: String, historyState: HistoryState, callback: (Result<Unit>) -> Unit) =
    send("onHistoryStateChange", listOf(id, tabId, historyState), callback)

  /**
   * A null bytes is sent as null in the third place.
   */
  fun onIconChange(sequence: Long, tabId: String, bytes: ByteArray?, callback: (Result<Unit>) -> Unit) =
    send("onIconChange", listOf(sequence, tabId, bytes), callback)

  fun onManifestUpdate(sequence: Long, tabId: String, manifest: PwaManifest?, callback: (Result<Unit>) -> Unit) =
    send("onManifestUpdate", listOf(sequence, tabId, manifest), callback)

  fun onReaderableStateChange(sequence: Long, tabId: String, state: ReaderableState, callback: (Result<Unit>) -> Unit) =
    send("onReaderableStateChange", listOf(sequence, tabId, state), callback)

  fun onSecurityInfoStateChange(sequence: Long, tabId: String, state: SecurityInfoState, callback: (Result<Unit>) -> Unit) =
    send("onSecurityInfoStateChange", listOf(sequence, tabId, state), callback)

  fun onTranslationEngineStateChange(id: Long, state: TranslationEngineStateData, callback: (Result<Unit>) -> Unit) =
    send("onTranslationEngineStateChange", listOf(id, state), callback)

  fun onContainerSiteAssignment(sequence: Long, assignment: ContainerSiteAssignment, callback: (Result<Unit>) -> Unit) =
    send("onContainerSiteAssignment", listOf(sequence, assignment), callback)

  /**
   * No channel is kept: each call makes a new BasicMessageChannel on the same messenger.
   */
  private fun send(method: String, args: List<Any?>, callback: (Result<Unit>) -> Unit) {
    // A suffix "a" gives ".a", so onIconChange goes to ...GeckoStateEvents.onIconChange.a; an
    // empty suffix adds nothing.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.$method$separatedMessageChannelSuffix"
    // A reply of more than one element is an error: code, message and details.
    BasicMessageChannel<Any?>(binaryMessenger, channelName, codec).send(args, GeckoPigeonUtils.replyTo(callback, channelName))
  }
}
