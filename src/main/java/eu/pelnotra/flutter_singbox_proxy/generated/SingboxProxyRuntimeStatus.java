/*
 * Five runtime states, STOPPED through ERROR, coded as bytes 0 to 4 in declaration order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

public enum SingboxProxyRuntimeStatus {
  STOPPED(0),
  STARTING(1),
  RUNNING(2),
  STOPPING(3),
  ERROR(4);

  public final byte raw;
    private SingboxProxyRuntimeStatus(final int raw) {
      this.raw = (byte) raw;
    }
}
