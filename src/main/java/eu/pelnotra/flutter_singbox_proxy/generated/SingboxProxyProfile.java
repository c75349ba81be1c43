/*
 * A proxy profile: an id, a display name, a protocol type, and two JSON strings, one for
 * configuration and one for secrets. All five fields are required. Equality and hashing use every
 * field, so profiles with the same id but different JSON are unequal.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SingboxProxyProfile {
  public final String id;
  public final String name;
  /**
   * Enum constants compare by identity, so only the same constant makes types equal.
   */
  public final SingboxProxyProfileType type;
  public final String configJson;
  public final String secretJson;
  public SingboxProxyProfile(
    @NonNull String id,
    @NonNull String name,
    @NonNull SingboxProxyProfileType type,
    @NonNull String configJson,
    @NonNull String secretJson) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.configJson = configJson;
    this.secretJson = secretJson;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyProfile.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyProfile other = (SingboxProxyProfile)o;
    // Both JSON strings are compared as exact text, so the same JSON with different whitespace or
    // key order gives unequal profiles.
    return 
      Objects.deepEquals(id, other.id)
      && Objects.deepEquals(name, other.name)
      && Objects.deepEquals(type, other.type)
      && Objects.deepEquals(configJson, other.configJson)
      && Objects.deepEquals(secretJson, other.secretJson);
  }

  @Override
  public int hashCode() {
    int result = SingboxProxyProfile.class.hashCode();
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(name);
    // Enum hashCode is the identity hash, which adds to the run-to-run variation the class-hash
    // seed already brings.
    result = 31 * result + Objects.hashCode(type);
    result = 31 * result + Objects.hashCode(configJson);
    result = 31 * result + Objects.hashCode(secretJson);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyProfile(id=" + id + ", name=" + name + ", type=" + type + ", configJson=" + configJson
        + ", secretJson=" + secretJson + ")";
  }
}
