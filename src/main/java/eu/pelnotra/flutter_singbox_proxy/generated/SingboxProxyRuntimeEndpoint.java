/*
 * One runtime endpoint for a profile: the profile id, host, port and credentials. Equality and
 * hashing cover all five fields, so endpoints differing only in password are unequal.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SingboxProxyRuntimeEndpoint {
  public final String profileId;
  public final String host;
  public final long port;
  public final String username;
  public final String password;
  /**
   * The parameter order is profileId, host, username, password, port, which differs from the field
   * order. Swapping the username and password strings compiles but stores them the wrong way
   * round.
   */
  public SingboxProxyRuntimeEndpoint(
    @NonNull String profileId,
    @NonNull String host,
    @NonNull String username,
    @NonNull String password,
    @NonNull long port) {
    this.profileId = profileId;
    this.host = host;
    this.port = port;
    this.username = username;
    this.password = password;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyRuntimeEndpoint.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyRuntimeEndpoint other = (SingboxProxyRuntimeEndpoint)o;
    // The long port is boxed to Long, so 1080 equals 1080 only when both values are long. The
    // check goes by value, not by boxed identity.
    return 
      Objects.deepEquals(profileId, other.profileId)
      && Objects.deepEquals(host, other.host)
      && Objects.deepEquals(port, other.port)
      && Objects.deepEquals(username, other.username)
      && Objects.deepEquals(password, other.password);
  }

  @Override
  public int hashCode() {
    int result = SingboxProxyRuntimeEndpoint.class.hashCode();
    result = 31 * result + Objects.hashCode(profileId);
    result = 31 * result + Objects.hashCode(host);
    // A port of 1080 contributes 1080, since (int)(1080 ^ (1080 >>> 32)) leaves small values
    // unchanged.
    result = 31 * result + Objects.hashCode(port);
    result = 31 * result + Objects.hashCode(username);
    result = 31 * result + Objects.hashCode(password);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyRuntimeEndpoint(profileId=" + profileId + ", host=" + host + ", port=" + port
        + ", username=" + username + ", password=" + password + ")";
  }
}
