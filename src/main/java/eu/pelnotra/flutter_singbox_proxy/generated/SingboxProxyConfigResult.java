/*
 * A pair of a config JSON string and the list of runtime endpoints that go with it. Equality needs
 * the exact same class and equal fields, and the hash starts from the class's own hash code.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public final class SingboxProxyConfigResult {
  public final String configJson;
  public final List<SingboxProxyRuntimeEndpoint> endpoints;
  public SingboxProxyConfigResult(@NonNull String configJson, @NonNull List<SingboxProxyRuntimeEndpoint> endpoints) {
    this.configJson = configJson;
    this.endpoints = endpoints;
  }

  @Override
  public boolean equals(Object o) {
    // The null test runs before the identity test, and the exact class match excludes any other
    // type.
    if (o == null || !(o.getClass().equals(SingboxProxyConfigResult.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyConfigResult other = (SingboxProxyConfigResult)o;
    return 
      Objects.deepEquals(configJson, other.configJson)
      && Objects.deepEquals(endpoints, other.endpoints);
  }

  @Override
  public int hashCode() {
    // Class.hashCode is an identity hash, so the seed, and with it the whole result, can differ
    // between process runs and should not be stored.
    int result = SingboxProxyConfigResult.class.hashCode();
    result = 31 * result + Objects.hashCode(configJson);
    result = 31 * result + Objects.hashCode(endpoints);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyConfigResult(configJson=" + configJson + ", endpoints=" + endpoints + ")";
  }
}
