/*
 * Fifteen proxy protocol kinds, coded as bytes 0 (SOCKS) through 14 (CUSTOM_OUTBOUND) in
 * declaration order.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

public enum SingboxProxyProfileType {
  SOCKS(0),
  HTTP(1),
  SHADOWSOCKS(2),
  VMESS(3),
  VLESS(4),
  TROJAN(5),
  NAIVE(6),
  HYSTERIA(7),
  HYSTERIA2(8),
  TUIC(9),
  SSH(10),
  WIREGUARD(11),
  SHADOW_TLS(12),
  ANY_TLS(13),
  CUSTOM_OUTBOUND(14);

  public final byte raw;
    private SingboxProxyProfileType(final int raw) {
      this.raw = (byte) raw;
    }
}
