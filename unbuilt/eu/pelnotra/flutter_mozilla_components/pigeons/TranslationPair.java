/*
 * Holds an optional source and target language string as an immutable pair, compared, hashed and
 * printed by both fields in order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.Nullable;

import kotlin.io.TextStreamsKt;

public final class TranslationPair {
  public final @Nullable String fromLanguage;

  public final @Nullable String toLanguage;

  /**
   * Either side may be null; nothing here checks or defaults them.
   */
  public TranslationPair(@Nullable String fromLanguage, @Nullable String toLanguage) {
    this.fromLanguage = fromLanguage;
    this.toLanguage = toLanguage;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TranslationPair other = (TranslationPair) o;
    return TextStreamsKt.deepEquals(fromLanguage, other.fromLanguage)
        && TextStreamsKt.deepEquals(toLanguage, other.toLanguage);
  }

  @Override
  public int hashCode() {
    // Folds fromLanguage before toLanguage as 31 * result + hash, so swapping the two languages
    // generally yields a different hash.
    int result = TranslationPair.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(fromLanguage);
    result = 31 * result + TextStreamsKt.deepHash(toLanguage);
    return result;
  }

  @Override
  public String toString() {
    return "TranslationPair(fromLanguage=" + fromLanguage + ", toLanguage=" + toLanguage + ")";
  }
}
