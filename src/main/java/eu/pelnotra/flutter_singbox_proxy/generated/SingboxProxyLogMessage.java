/*
 * A single log entry: a level string, a message text, a long timestamp and an optional profile id.
 * Equality and hashing cover all four fields, so two entries differ on any mismatch, including a
 * null versus non-null profile id.
 */
package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class SingboxProxyLogMessage {
  public final String level;
  public final String message;
  public final long timestamp;
  public final String profileId;
  /**
   * The timestamp comes first in the parameters, while the field order puts it third.
   */
  public SingboxProxyLogMessage(
    @NonNull long timestamp,
    @NonNull String level,
    @NonNull String message,
    @Nullable String profileId) {
    this.level = level;
    this.message = message;
    this.timestamp = timestamp;
    this.profileId = profileId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o.getClass().equals(SingboxProxyLogMessage.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SingboxProxyLogMessage other = (SingboxProxyLogMessage)o;
    // The long timestamp is boxed to Long for deepEquals, and profileId may be null; deepEquals
    // treats two nulls as equal.
    return 
      Objects.deepEquals(level, other.level)
      && Objects.deepEquals(message, other.message)
      && Objects.deepEquals(timestamp, other.timestamp)
      && Objects.deepEquals(profileId, other.profileId);
  }

  @Override
  public int hashCode() {
    int result = SingboxProxyLogMessage.class.hashCode();
    result = 31 * result + Objects.hashCode(level);
    result = 31 * result + Objects.hashCode(message);
    // A boxed Long hashes as (int)(v ^ (v >>> 32)), so a timestamp of 5 contributes 5.
    result = 31 * result + Objects.hashCode(timestamp);
    result = 31 * result + Objects.hashCode(profileId);
    return result;
  }

  @Override
  public String toString() {
    return "SingboxProxyLogMessage(level=" + level + ", message=" + message + ", timestamp=" + timestamp
        + ", profileId=" + profileId + ")";
  }
}
