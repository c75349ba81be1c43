/*
 * Bundles a nullable engine-support flag with source and target language lists as an immutable
 * value that is compared, hashed and printed field by field.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.io.TextStreamsKt;

public final class TranslationEngineStateData {
  public final @Nullable Boolean isEngineSupported;

  /**
   * Raw List type, so the element type is not checked at compile time. The constructor stores the
   * reference as given, so later changes made through another reference show up here.
   */
  public final @Nullable List fromLanguages;

  public final @Nullable List toLanguages;

  public TranslationEngineStateData(
      @Nullable Boolean isEngineSupported,
      @Nullable List fromLanguages,
      @Nullable List toLanguages) {
    this.isEngineSupported = isEngineSupported;
    this.fromLanguages = fromLanguages;
    this.toLanguages = toLanguages;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TranslationEngineStateData other = (TranslationEngineStateData) o;
    return TextStreamsKt.deepEquals(isEngineSupported, other.isEngineSupported)
        && TextStreamsKt.deepEquals(fromLanguages, other.fromLanguages)
        && TextStreamsKt.deepEquals(toLanguages, other.toLanguages);
  }

  @Override
  public int hashCode() {
    int result = TranslationEngineStateData.class.hashCode();
    // Folds the fields in declaration order as 31 * result + hash, so two instances whose
    // fromLanguages and toLanguages are swapped generally hash differently.
    result = 31 * result + TextStreamsKt.deepHash(isEngineSupported);
    result = 31 * result + TextStreamsKt.deepHash(fromLanguages);
    result = 31 * result + TextStreamsKt.deepHash(toLanguages);
    return result;
  }

  @Override
  public String toString() {
    return "TranslationEngineStateData(isEngineSupported=" + isEngineSupported
        + ", fromLanguages=" + fromLanguages
        + ", toLanguages=" + toLanguages + ")";
  }
}
