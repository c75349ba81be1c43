// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor: routes messages
// in-process. A message sent on a channel goes to the handler set on that channel, from either side
// (the plugins' host APIs, or the Dart side's event handlers); with no handler the reply is null. A
// handler that throws is logged and its caller gets an empty (null) reply, as the engine does.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartExecutor implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryReply reply = callback == null ? r -> {} : callback;
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler == null) {
      reply.reply(null);
    } else {
      try {
        handler.onMessage(message, reply);
      } catch (Exception e) {
        Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
        reply.reply(null);
      }
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }
}
