package eu.pelnotra.flutter_mozilla_components.pigeons

import com.google.crypto.tink.subtle.EngineWrapper

import io.flutter.embedding.engine.`FlutterJNI$$ExternalSyntheticLambda0`
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Host API for gesture configuration; registers the setGestureConfig channel.
 */
class GeckoGestureApi {
    companion object {
        /**
         * The same codec object is used by the other engine APIs in this package.
         */
        val codec: MessageCodec<Any?> by lazy {
            FlutterMozillaComponentsPigeonCodec
        }

        /**
         * A non-empty suffix is appended as ".suffix", so "a" yields "...setGestureConfig.a".
         */
        fun setUp(binaryMessenger: BinaryMessenger, mac: EngineWrapper.TMac, messageChannelSuffix: String = "") {
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoGestureApi.setGestureConfig$separatedMessageChannelSuffix", codec)
                // setGestureConfig is the only channel registered here; calling setUp again on the
                // same messenger replaces its handler.
                channel.setMessageHandler(`FlutterJNI$$ExternalSyntheticLambda0`(mac, 5))
            }
        }
    }
}
