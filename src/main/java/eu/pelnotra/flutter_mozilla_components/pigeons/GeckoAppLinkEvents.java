/*
 * Sends an app-link prompt notification over a Flutter BasicMessageChannel.
 * onAppLinkPromptAvailable builds the channel name, encodes the prompt id and owner with the
 * shared codec, and hands the reply to the callback through GeckoPigeonUtils.replyTo.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class GeckoAppLinkEvents {
   /** The codec used by GeckoAppLinkEvents, created lazily. */
   public static final Lazy<MessageCodec<Object>> codec;
   static {
      // GeckoPigeonCodec is built on the first codec.getValue() call and reused by every later
      // one.
      codec = LazyKt.lazy(GeckoPigeonCodec::new);
   }

   public final BinaryMessenger binaryMessenger;
   public final String messageChannelSuffix;

   /** Public constructor for creating an instance of GeckoAppLinkEvents. */
   public GeckoAppLinkEvents(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
      this.messageChannelSuffix = "";
   }

   public final void onAppLinkPromptAvailable(long promptIdArg, AppLinkPromptOwner ownerArg, Function1 callback) {
      // The suffix is always empty here, so the dotted suffix is never appended.
      final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinkEvents.onAppLinkPromptAvailable" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, codec.getValue());
      // The arguments travel as a two-element list in this order, and each call creates its own
      // channel object.
      channel.send(Arrays.asList(promptIdArg, ownerArg), GeckoPigeonUtils.replyTo(callback, channelName));
  }
}
