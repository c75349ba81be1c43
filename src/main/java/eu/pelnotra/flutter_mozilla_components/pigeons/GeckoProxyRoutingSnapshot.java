package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.List;
import java.util.Map;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

/**
 * A complete routing state tagged with a generation number. Every map goes from String to String,
 * and both lists keep their order.
 */
public final class GeckoProxyRoutingSnapshot {
  /**
   * Primitive long, so a snapshot always carries a generation.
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
    return TextStreamsKt.deepEquals(generation, that.generation)
        && TextStreamsKt.deepEquals(proxies, that.proxies)
        && TextStreamsKt.deepEquals(relations, that.relations)
        && TextStreamsKt.deepEquals(directScopes, that.directScopes)
        && TextStreamsKt.deepEquals(siteAssignments, that.siteAssignments)
        && TextStreamsKt.deepEquals(strictContexts, that.strictContexts)
        && TextStreamsKt.deepEquals(awaitingProxyIds, that.awaitingProxyIds);
  }

  @Override
  public int hashCode() {
    // Unlike the other records, the class seed is not combined with a field in this first step.
    // generation is folded in next, then proxies.
    int hash = GeckoProxyRoutingSnapshot.class.hashCode() * 31;
    hash = TableInfo$$ExternalSyntheticOutline0.m(TableInfo$$ExternalSyntheticOutline0.m(generation, hash, 31), 31, proxies);
    hash = (TextStreamsKt.deepHash(relations) + hash) * 31;
    hash = (TextStreamsKt.deepHash(directScopes) + hash) * 31;
    hash = (TextStreamsKt.deepHash(siteAssignments) + hash) * 31;
    hash = (TextStreamsKt.deepHash(strictContexts) + hash) * 31;
    // The last field is added without a trailing multiply by 31, the same as the last field in the
    // other records.
    return TextStreamsKt.deepHash(awaitingProxyIds) + hash;
  }

  public final List<Object> toList() {
    // Seven positional slots in constructor order, starting with generation and ending with
    // awaitingProxyIds.
    return GlUtil.listOf(new Object[] {
      generation,
      proxies,
      relations,
      directScopes,
      siteAssignments,
      strictContexts,
      awaitingProxyIds
    });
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
