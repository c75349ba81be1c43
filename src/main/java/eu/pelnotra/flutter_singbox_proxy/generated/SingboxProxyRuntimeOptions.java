/*
 * Options for starting the runtime: an optional preferred base port, a flag that blocks unmatched
 * traffic, a DNS config, an optional bootstrap DoH URL and a log level. Equality and hashing cover
 * all five fields. The nested DNS config is compared through its own equals, so a difference in
 * any DNS server entry makes two option sets unequal.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class SingboxProxyRuntimeOptions {
  /**
   * Boxed Long, so it may be null, meaning no port is given. deepEquals treats two nulls as equal
   * and null as unequal to any number.
   */
  public final Long preferredBasePort;
  /**
   * A primitive boolean, so it always has a value. It is boxed for deepEquals and hashCode,
   * hashing to 1231 for true and 1237 for false.
   */
  public final boolean blockUnmatchedTraffic;
  public final SingboxProxyDnsConfig dnsConfig;
  public final String bootstrapDohUrl;
  public final SingboxProxyLogLevel logLevel;
  public SingboxProxyRuntimeOptions(
    @Nullable Long preferredBasePort,
    @NonNull boolean blockUnmatchedTraffic,
    @NonNull SingboxProxyDnsConfig dnsConfig,
    @Nullable String bootstrapDohUrl,
    @NonNull SingboxProxyLogLevel logLevel) {
    this.preferredBasePort = preferredBasePort;
    this.blockUnmatchedTraffic = blockUnmatchedTraffic;
    this.dnsConfig = dnsConfig;
    // The URL may be null. Objects.hashCode returns 0 for null, so a null URL adds 0 at this step.
    this.bootstrapDohUrl = bootstrapDohUrl;
    this.logLevel = logLevel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyRuntimeOptions.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyRuntimeOptions other = (SingboxProxyRuntimeOptions)o;
    return 
      Objects.deepEquals(preferredBasePort, other.preferredBasePort)
      && Objects.deepEquals(blockUnmatchedTraffic, other.blockUnmatchedTraffic)
      && Objects.deepEquals(dnsConfig, other.dnsConfig)
      && Objects.deepEquals(bootstrapDohUrl, other.bootstrapDohUrl)
      && Objects.deepEquals(logLevel, other.logLevel);
  }

  @Override
  public int hashCode() {
    int result = SingboxProxyRuntimeOptions.class.hashCode();
    result = 31 * result + Objects.hashCode(preferredBasePort);
    result = 31 * result + Objects.hashCode(blockUnmatchedTraffic);
    // Hashing the DNS config recurses into its server list and each entry, so the cost grows with
    // the number of servers and match entries.
    result = 31 * result + Objects.hashCode(dnsConfig);
    result = 31 * result + Objects.hashCode(bootstrapDohUrl);
    result = 31 * result + Objects.hashCode(logLevel);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyRuntimeOptions(preferredBasePort=" + preferredBasePort + ", blockUnmatchedTraffic="
        + blockUnmatchedTraffic + ", dnsConfig=" + dnsConfig + ", bootstrapDohUrl=" + bootstrapDohUrl
        + ", logLevel=" + logLevel + ")";
  }
}
