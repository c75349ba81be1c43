/*
 * A snapshot of runtime state: a status value, the list of active endpoints, and an optional
 * message. The three fields together define equality and the hash.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public final class SingboxProxyRuntimeState {
  public final SingboxProxyRuntimeStatus status;
  /**
   * Endpoints are compared in list order, so the same endpoints in another order give unequal
   * states.
   */
  public final List<SingboxProxyRuntimeEndpoint> endpoints;
  public final String message;
  public SingboxProxyRuntimeState(
    @NonNull SingboxProxyRuntimeStatus status,
    @NonNull List<SingboxProxyRuntimeEndpoint> endpoints,
    @Nullable String message) {
    this.status = status;
    this.endpoints = endpoints;
    // The message may be null. Two states with null messages and equal other fields are equal.
    this.message = message;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyRuntimeState.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyRuntimeState other = (SingboxProxyRuntimeState)o;
    // Status constants compare by identity. A status difference is checked first and skips the
    // list walk.
    return 
      Objects.deepEquals(status, other.status)
      && Objects.deepEquals(endpoints, other.endpoints)
      && Objects.deepEquals(message, other.message);
  }

  @Override
  public int hashCode() {
    int result = SingboxProxyRuntimeState.class.hashCode();
    result = 31 * result + Objects.hashCode(status);
    result = 31 * result + Objects.hashCode(endpoints);
    result = 31 * result + Objects.hashCode(message);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyRuntimeState(status=" + status + ", endpoints=" + endpoints + ", message=" + message + ")";
  }
}
