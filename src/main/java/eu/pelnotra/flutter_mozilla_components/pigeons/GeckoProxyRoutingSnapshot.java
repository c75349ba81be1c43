/*
 * Immutable snapshot of proxy routing state: a generation counter, the proxy entries, four
 * string-to-string maps and a list of ids that are still awaiting a proxy. toList and fromList map
 * the seven fields to and from list positions 0 to 6 in declaration order, so both must change
 * together. equals and hashCode compare and fold every field through the GeckoPigeonUtils helpers,
 * in that same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;


import java.util.List;
import java.util.Map;


import kotlin.collections.CollectionsKt;

public final class GeckoProxyRoutingSnapshot {
  /**
   * generation is a primitive long, so it is never null; fromList unboxes position 0 and throws
   * NullPointerException if that entry is null.
   */
  public final long generation;
  public final List<GeckoProxyEntry> proxies;
  public final Map<String, String> relations;
  public final Map<String, String> directScopes;
  public final Map<String, String> siteAssignments;
  public final Map<String, String> strictContexts;
  public final List<String> awaitingProxyIds;

  public GeckoProxyRoutingSnapshot(
      long generation,
      List<GeckoProxyEntry> proxies,
      Map<String, String> relations,
      Map<String, String> directScopes,
      Map<String, String> siteAssignments,
      Map<String, String> strictContexts,
      List<String> awaitingProxyIds) {
    this.generation = generation;
    // The constructor stores each collection reference without copying it, so changes the caller
    // later makes to those lists or maps show through this snapshot and change its equals and
    // hashCode results.
    this.proxies = proxies;
    this.relations = relations;
    this.directScopes = directScopes;
    this.siteAssignments = siteAssignments;
    this.strictContexts = strictContexts;
    this.awaitingProxyIds = awaitingProxyIds;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(GeckoProxyRoutingSnapshot.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoProxyRoutingSnapshot that = (GeckoProxyRoutingSnapshot) o;
    return GeckoPigeonUtils.deepEquals(generation, that.generation)
        && GeckoPigeonUtils.deepEquals(proxies, that.proxies)
        && GeckoPigeonUtils.deepEquals(relations, that.relations)
        && GeckoPigeonUtils.deepEquals(directScopes, that.directScopes)
        && GeckoPigeonUtils.deepEquals(siteAssignments, that.siteAssignments)
        && GeckoPigeonUtils.deepEquals(strictContexts, that.strictContexts)
        && GeckoPigeonUtils.deepEquals(awaitingProxyIds, that.awaitingProxyIds);
  }

  @Override
  public int hashCode() {
    int hash = GeckoProxyRoutingSnapshot.class.hashCode() * 31;
    // Worked trace: if the class hash is 1, deepHash(generation) is 2 and deepHash(proxies) is 3,
    // then hash becomes (3 + (2 + 31) * 31) * 31 = 1026 * 31 = 31806. Java int arithmetic wraps
    // silently on overflow.
    hash = (GeckoPigeonUtils.deepHash(proxies) + (GeckoPigeonUtils.deepHash(generation) + hash) * 31) * 31;
    hash = (GeckoPigeonUtils.deepHash(relations) + hash) * 31;
    hash = (GeckoPigeonUtils.deepHash(directScopes) + hash) * 31;
    hash = (GeckoPigeonUtils.deepHash(siteAssignments) + hash) * 31;
    hash = (GeckoPigeonUtils.deepHash(strictContexts) + hash) * 31;
    // Unlike the earlier steps, the last field is added without a final multiply by 31.
    return GeckoPigeonUtils.deepHash(awaitingProxyIds) + hash;
  }

  public final List<Object> toList() {
    // Positions 0 to 6 must match the indices read in fromList; generation is boxed to Long here.
    return CollectionsKt.listOf(new Object[] {
      generation,
      proxies,
      relations,
      directScopes,
      siteAssignments,
      strictContexts,
      awaitingProxyIds
    });
  }

  /**
   * The generic casts are unchecked because of type erasure, so the element types are not verified
   * here; an entry of the wrong type only throws ClassCastException later, when it is read as
   * GeckoProxyEntry or String.
   */
  @SuppressWarnings("unchecked")
  public static GeckoProxyRoutingSnapshot fromList(List<Object> list) {
    return new GeckoProxyRoutingSnapshot(
        (Long) list.get(0),
        (List<GeckoProxyEntry>) list.get(1),
        (Map<String, String>) list.get(2),
        (Map<String, String>) list.get(3),
        (Map<String, String>) list.get(4),
        (Map<String, String>) list.get(5),
        (List<String>) list.get(6));
  }

  @Override
  public String toString() {
    return "GeckoProxyRoutingSnapshot(" +
      "generation=" + generation + ", " +
      "proxies=" + proxies + ", " +
      "relations=" + relations + ", " +
      "directScopes=" + directScopes + ", " +
      "siteAssignments=" + siteAssignments + ", " +
      "strictContexts=" + strictContexts + ", " +
      "awaitingProxyIds=" + awaitingProxyIds +
    ")";
  }
}
