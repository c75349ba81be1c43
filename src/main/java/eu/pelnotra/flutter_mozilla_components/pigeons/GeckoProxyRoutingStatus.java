/*
 * Immutable two-field status for proxy routing: a ready flag and an optional acknowledged
 * generation. It converts to and from a two-element list and compares and hashes both fields
 * through the GeckoPigeonUtils helpers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;


import kotlin.collections.CollectionsKt;

public final class GeckoProxyRoutingStatus {
  public final boolean ready;
  /**
   * Boxed, so it may be null; ready is primitive and cannot be.
   */
  public final Long acknowledgedGeneration;

  public GeckoProxyRoutingStatus(boolean ready, Long acknowledgedGeneration) {
    this.ready = ready;
    this.acknowledgedGeneration = acknowledgedGeneration;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(GeckoProxyRoutingStatus.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoProxyRoutingStatus that = (GeckoProxyRoutingStatus) o;
    return GeckoPigeonUtils.deepEquals(ready, that.ready)
        && GeckoPigeonUtils.deepEquals(acknowledgedGeneration, that.acknowledgedGeneration);
  }

  @Override
  public int hashCode() {
    int hash = (GeckoPigeonUtils.deepHash(ready) + GeckoProxyRoutingStatus.class.hashCode() * 31) * 31;
    // Worked trace: if the class hash is 1, deepHash(ready) is 2 and
    // deepHash(acknowledgedGeneration) is 3, the result is (2 + 31) * 31 + 3 = 1026.
    return GeckoPigeonUtils.deepHash(acknowledgedGeneration) + hash;
  }

  public final List<Object> toList() {
    // Order is ready, then acknowledgedGeneration, matching the indices used by fromList.
    return CollectionsKt.listOf(Boolean.valueOf(ready), acknowledgedGeneration);
  }

  public static GeckoProxyRoutingStatus fromList(List<Object> list) {
    // A null at index 0 throws NullPointerException on unboxing; a null at index 1 is kept as a
    // null generation.
    return new GeckoProxyRoutingStatus((Boolean) list.get(0), (Long) list.get(1));
  }

  @Override
  public String toString() {
    return "GeckoProxyRoutingStatus(" +
      "ready=" + ready + ", " +
      "acknowledgedGeneration=" + acknowledgedGeneration +
    ")";
  }
}
