// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodChannel: the result part only.
package io.flutter.plugin.common;

public final class MethodChannel {
  private MethodChannel() {}

  /** Answers one method call. */
  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }
}
