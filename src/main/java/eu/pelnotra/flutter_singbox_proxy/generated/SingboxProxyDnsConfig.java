/*
 * Groups a list of DNS server entries with two strings, a final server tag and a domain strategy.
 * The class offers value equality and hashing over those three fields. Each field is meant to be
 * non-null, though the Objects helpers used here would also accept nulls.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public final class SingboxProxyDnsConfig {
  /**
   * List order matters for equality: the same servers in another order make two configs unequal.
   */
  public final List<SingboxProxyDnsServerConfig> servers;
  public final String finalServerTag;
  public final String domainStrategy;
  public SingboxProxyDnsConfig(
    @NonNull List<SingboxProxyDnsServerConfig> servers,
    @NonNull String finalServerTag,
    @NonNull String domainStrategy) {
    this.servers = servers;
    this.finalServerTag = finalServerTag;
    this.domainStrategy = domainStrategy;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyDnsConfig.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyDnsConfig other = (SingboxProxyDnsConfig)o;
    // Objects.deepEquals on a List falls back to List.equals, which in turn calls each server
    // entry's own equals.
    return 
      Objects.deepEquals(servers, other.servers)
      && Objects.deepEquals(finalServerTag, other.finalServerTag)
      && Objects.deepEquals(domainStrategy, other.domainStrategy);
  }

  @Override
  public int hashCode() {
    // Like the other types here, the hash is seeded with the class hash and mixes in each field
    // with multiplier 31.
    int result = SingboxProxyDnsConfig.class.hashCode();
    result = 31 * result + Objects.hashCode(servers);
    result = 31 * result + Objects.hashCode(finalServerTag);
    result = 31 * result + Objects.hashCode(domainStrategy);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyDnsConfig(servers=" + servers + ", finalServerTag=" + finalServerTag
        + ", domainStrategy=" + domainStrategy + ")";
  }
}
