package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/** Flutter messages that can be called from native code. */
public final class GeckoAddonEvents {
  /** The codec, created lazily on first use. */
  public static final Lazy<MessageCodec<Object>> codec = LazyKt.lazy(GeckoPigeonCodec::new);

  public final BinaryMessenger binaryMessenger;

  public final String messageChannelSuffix;

  /**
   * The suffix is fixed to an empty string, so every channel name below is the bare base name with
   * no trailing dot.
   */
  public GeckoAddonEvents(BinaryMessenger argBinaryMessenger) {
    binaryMessenger = argBinaryMessenger;
    messageChannelSuffix = "";
  }

  /** Sends a message from native code to remove a browser action of an [Addon]
    @param addonHashCode hashcode of the [Addon]
    @param actionId id of the browser action to remove
    @param actionType Type of browser action to remove
 */
  public void onRemoveWebExtensionAction(long addonHashCode, String actionId, WebExtensionActionType actionType, Function1 callback) {
    // A non-empty suffix would be joined with a dot. For example, suffix "a" gives the base name
    // followed by ".a".
    String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents.onRemoveWebExtensionAction"
        .concat(messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
    // Builds a new channel on each call, but the codec comes from the shared lazy delegate,
    // created once on first access. The message is a list in parameter order, and the reply
    // wrapper also receives the channel name.
    new BasicMessageChannel<>(binaryMessenger, channelName, codec.getValue())
        .send(Arrays.asList(addonHashCode, actionId, actionType), GeckoPigeonUtils.replyTo(callback, channelName));
  }

  /** Sends a message from native code to upsert a browser action of an [Addon]
    @param addonHashCode hashcode of the [Addon]
    @param actionId id of the [Addon] action to upsert
    @param actionType type of browser action to upsert
    @param data upsert data
 */
  public void onUpsertWebExtensionAction(long addonHashCode, String actionId, WebExtensionActionType actionType, WebExtensionData data, Function1 callback) {
    String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents.onUpsertWebExtensionAction"
        .concat(messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
    // Same channel pattern as removal, with the upsert data appended as the fourth list element.
    new BasicMessageChannel<>(binaryMessenger, channelName, codec.getValue())
        .send(Arrays.asList(addonHashCode, actionId, actionType, data), GeckoPigeonUtils.replyTo(callback, channelName));
  }

  /** Sends a message from native code to set the browser action icon
    @param addonHashCode hashcode of the [Addon] referencing the browser action
    @param actionId id of the browser action whose icon needs to be updated
    @param actionType type of browser action
    @param icon icon data
 */
  public void onUpdateWebExtensionIcon(long addonHashCode, String actionId, WebExtensionActionType actionType, byte[] icon, Function1 callback) {
    String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAddonEvents.onUpdateWebExtensionIcon"
        .concat(messageChannelSuffix.length() > 0 ? ".".concat(messageChannelSuffix) : "");
    // The icon byte array goes into the list as given, after actionType.
    new BasicMessageChannel<>(binaryMessenger, channelName, codec.getValue())
        .send(Arrays.asList(addonHashCode, actionId, actionType, icon), GeckoPigeonUtils.replyTo(callback, channelName));
  }
}
