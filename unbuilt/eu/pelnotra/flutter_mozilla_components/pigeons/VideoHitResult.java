/*
 * Describes a video hit with a required source string and an optional title, with the same list
 * form, equality, hashing and text output as UnknownHitResult.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.text.CharsKt;

public final class VideoHitResult extends CharsKt {
  public final @NonNull String src;

  public final @Nullable String title;

  public VideoHitResult(@NonNull String src, @Nullable String title) {
    this.src = src;
    this.title = title;
  }

  /**
   * Returns a two-element list with src then title. A null title still takes index 1, so the list
   * size is always two.
   */
  @NonNull
  public List<Object> toList() {
    ArrayList<Object> toListResult = new ArrayList<>(2);
    toListResult.add(src);
    toListResult.add(title);
    return toListResult;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    VideoHitResult other = (VideoHitResult) o;
    return TextStreamsKt.deepEquals(src, other.src)
        && TextStreamsKt.deepEquals(title, other.title);
  }

  @Override
  public int hashCode() {
    // Seeded by the class's identity hash, then src and title are folded in as 31 * result + hash,
    // in that order.
    int result = VideoHitResult.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(src);
    result = 31 * result + TextStreamsKt.deepHash(title);
    return result;
  }

  @Override
  public String toString() {
    return "VideoHitResult(src=" + src + ", title=" + title + ")";
  }
}
