/*
 * Four log levels, coded as bytes 0 (WARN) to 3 (TRACE).
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

public enum SingboxProxyLogLevel {
  WARN(0),
  INFO(1),
  DEBUG(2),
  TRACE(3);

  public final byte raw;
    private SingboxProxyLogLevel(final int raw) {
      this.raw = (byte) raw;
    }
}
