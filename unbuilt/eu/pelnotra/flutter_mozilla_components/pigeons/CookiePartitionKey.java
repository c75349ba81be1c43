/*
 * Immutable value holding one top-level site string, with equality, hashing and text form all
 * derived from that single field.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class CookiePartitionKey {
  public final String topLevelSite;

  public CookiePartitionKey(String topLevelSite) {
    this.topLevelSite = topLevelSite;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof CookiePartitionKey)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    CookiePartitionKey other = (CookiePartitionKey) o;
    return TextStreamsKt.deepEquals(this.topLevelSite, other.topLevelSite);
  }

  @Override
  public int hashCode() {
    // Seeds the hash with the class object's hash, then folds in the field as 31 * seed +
    // TextStreamsKt.deepHash(topLevelSite).
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(topLevelSite);
    return result;
  }

  @Override
  public String toString() {
    return "CookiePartitionKey(topLevelSite=" + topLevelSite + ")";
  }
}
