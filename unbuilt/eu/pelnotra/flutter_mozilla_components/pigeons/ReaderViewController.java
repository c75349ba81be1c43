/*
 * Sends calls over a Flutter BinaryMessenger. Each call builds a channel name, wraps the messenger
 * and the lazily built shared codec in a BiometricManager, and sends the packed arguments with a
 * reply handler that wraps the caller's callback.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.biometric.BiometricManager;

import eu.pelnotra.flutter_mozilla_components.startup.StartupArbiter$$ExternalSyntheticLambda2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function1;

import org.webrtc.GlUtil;

public final class ReaderViewController {
  public static final SynchronizedLazyImpl codec$delegate;

  static {
    // Lazily created message codec shared by all channels of this API.
    codec$delegate = new SynchronizedLazyImpl(new StartupArbiter$$ExternalSyntheticLambda2((byte) 17));
  }

  public final BinaryMessenger binaryMessenger;
  public final String messageChannelSuffix;
  public ReaderViewController(BinaryMessenger argBinaryMessenger) {
    this.binaryMessenger = argBinaryMessenger;
    // This is always empty here, so channel names get no suffix.
    this.messageChannelSuffix = "";
  }
  public final void appearanceButtonVisibility(long arg_target_Arg, boolean arg_visible_Arg, Function1 callback) {
    // A non-empty suffix such as abc would be appended after a dot, giving a name ending in
    // appearanceButtonVisibility.abc.
    final String channelName = "dev.flutter.pigeon.flutter_mozilla_components.ReaderViewController.appearanceButtonVisibility" + (messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix);
    BiometricManager channel =
      new BiometricManager(binaryMessenger, channelName, (MessageCodec) codec$delegate.getValue());
    // Arguments go as a two-element list, target then visible, both boxed.
    channel.send(
        GlUtil.listOf(Long.valueOf(arg_target_Arg), Boolean.valueOf(arg_visible_Arg)),
        new GeckoAddonEvents$$ExternalSyntheticLambda3(callback, channelName, (byte) 19));
  }
}
