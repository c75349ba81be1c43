package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class GeckoProxyRoutingStatus {
  public final boolean ready;
  /**
   * Boxed Long, so null is allowed. Null passes through as null in equals, hashCode and the list
   * form.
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
    return TextStreamsKt.deepEquals(ready, that.ready)
        && TextStreamsKt.deepEquals(acknowledgedGeneration, that.acknowledgedGeneration);
  }

  @Override
  public int hashCode() {
    int hash = TableInfo$$ExternalSyntheticOutline0.m(GeckoProxyRoutingStatus.class.hashCode() * 31, 31, ready);
    return TextStreamsKt.deepHash(acknowledgedGeneration) + hash;
  }

  public final List<Object> toList() {
    // ready is boxed explicitly so the list holds Objects. There are two slots: ready, then
    // acknowledgedGeneration.
    return GlUtil.listOf(Boolean.valueOf(ready), acknowledgedGeneration);
  }

  @Override
  public String toString() {
    return "GeckoProxyRoutingStatus(" +
      "ready=" + ready + ", " +
      "acknowledgedGeneration=" + acknowledgedGeneration +
    ")";
  }
}
