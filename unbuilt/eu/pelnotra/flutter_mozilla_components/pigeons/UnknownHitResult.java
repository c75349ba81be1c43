/*
 * Describes a hit result with a required source string and an optional link text. It offers a
 * positional list form plus field-wise equality, hashing and text output.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.text.CharsKt;

public final class UnknownHitResult extends CharsKt {
  public final @NonNull String src;

  public final @Nullable String linkText;

  public UnknownHitResult(@NonNull String src, @Nullable String linkText) {
    this.src = src;
    this.linkText = linkText;
  }

  /**
   * Always returns a two-element list, src at index 0 and linkText at index 1. A null linkText is
   * still added so the positions stay fixed.
   */
  @NonNull
  public List<Object> toList() {
    ArrayList<Object> toListResult = new ArrayList<>(2);
    toListResult.add(src);
    toListResult.add(linkText);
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
    UnknownHitResult other = (UnknownHitResult) o;
    return TextStreamsKt.deepEquals(src, other.src)
        && TextStreamsKt.deepEquals(linkText, other.linkText);
  }

  @Override
  public int hashCode() {
    // Seeded by the class's identity hash, then src and linkText are folded in as 31 * result +
    // hash.
    int result = UnknownHitResult.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(src);
    result = 31 * result + TextStreamsKt.deepHash(linkText);
    return result;
  }

  @Override
  public String toString() {
    return "UnknownHitResult(src=" + src + ", linkText=" + linkText + ")";
  }
}
