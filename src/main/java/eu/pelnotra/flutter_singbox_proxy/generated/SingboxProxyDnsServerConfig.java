/*
 * Describes one DNS server entry: a tag, an address, a detour tag and four lists of match criteria
 * (domain suffixes, geosites, outbounds and inbounds). The whole entry is a value object. Two
 * entries are equal only if all seven fields are equal, and the hash combines the same seven
 * fields in declaration order, so each list's order counts.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public final class SingboxProxyDnsServerConfig {
  public final String tag;
  public final String address;
  public final String detourTag;
  /**
   * Each match list is compared element by element in order, so ["a.com","b.com"] and
   * ["b.com","a.com"] count as different entries.
   */
  public final List<String> matchDomainSuffixes;
  public final List<String> matchGeosites;
  public final List<String> matchOutbounds;
  public final List<String> matchInbounds;
  /**
   * Lists are stored by reference with no copy, so later changes to a passed list show up in this
   * entry's equality and hash.
   */
  public SingboxProxyDnsServerConfig(
    @NonNull String tag,
    @NonNull String address,
    @NonNull String detourTag,
    @NonNull List<String> matchDomainSuffixes,
    @NonNull List<String> matchGeosites,
    @NonNull List<String> matchOutbounds,
    @NonNull List<String> matchInbounds) {
    this.tag = tag;
    this.address = address;
    this.detourTag = detourTag;
    this.matchDomainSuffixes = matchDomainSuffixes;
    this.matchGeosites = matchGeosites;
    this.matchOutbounds = matchOutbounds;
    this.matchInbounds = matchInbounds;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyDnsServerConfig.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyDnsServerConfig other = (SingboxProxyDnsServerConfig)o;
    // Field checks short-circuit from left to right, so a differing tag stops the comparison
    // before any list is walked.
    return 
      Objects.deepEquals(tag, other.tag)
      && Objects.deepEquals(address, other.address)
      && Objects.deepEquals(detourTag, other.detourTag)
      && Objects.deepEquals(matchDomainSuffixes, other.matchDomainSuffixes)
      && Objects.deepEquals(matchGeosites, other.matchGeosites)
      && Objects.deepEquals(matchOutbounds, other.matchOutbounds)
      && Objects.deepEquals(matchInbounds, other.matchInbounds);
  }

  @Override
  public int hashCode() {
    // Objects.hashCode gives 0 for null, so a null field would still hash without an exception,
    // despite the @NonNull markers.
    int result = SingboxProxyDnsServerConfig.class.hashCode();
    result = 31 * result + Objects.hashCode(tag);
    result = 31 * result + Objects.hashCode(address);
    result = 31 * result + Objects.hashCode(detourTag);
    result = 31 * result + Objects.hashCode(matchDomainSuffixes);
    result = 31 * result + Objects.hashCode(matchGeosites);
    result = 31 * result + Objects.hashCode(matchOutbounds);
    result = 31 * result + Objects.hashCode(matchInbounds);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyDnsServerConfig(tag=" + tag + ", address=" + address + ", detourTag=" + detourTag
        + ", matchDomainSuffixes=" + matchDomainSuffixes + ", matchGeosites=" + matchGeosites
        + ", matchOutbounds=" + matchOutbounds + ", matchInbounds=" + matchInbounds + ")";
  }
}
