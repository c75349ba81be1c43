/*
 * Immutable value wrapping a single src string, built on CharsKt through super(), with equals,
 * hashCode and toString all based on src alone.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;
import kotlin.text.CharsKt;

public final class EmailHitResult extends CharsKt {
  public final String src;

  public EmailHitResult(String src) {
    super();
    this.src = src;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof EmailHitResult)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    EmailHitResult other = (EmailHitResult) o;
    return TextStreamsKt.deepEquals(this.src, other.src);
  }

  @Override
  public int hashCode() {
    // Seeded with the class object's hash, then result = 31 * seed + deepHash(src).
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(src);
    return result;
  }

  @Override
  public String toString() {
    return "EmailHitResult(src=" + src + ")";
  }
}
