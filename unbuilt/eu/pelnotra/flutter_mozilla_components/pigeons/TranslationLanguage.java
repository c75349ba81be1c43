/*
 * Pairs a language code with its localized display name as an immutable value whose equality and
 * hash depend on both fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;

import kotlin.io.TextStreamsKt;

public final class TranslationLanguage {
  public final @NonNull String code;

  public final @NonNull String localizedDisplayName;

  /**
   * Stores both strings as given: the NonNull annotations are not checked here, so a null passes
   * through unchanged.
   */
  public TranslationLanguage(@NonNull String code, @NonNull String localizedDisplayName) {
    this.code = code;
    this.localizedDisplayName = localizedDisplayName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TranslationLanguage other = (TranslationLanguage) o;
    return TextStreamsKt.deepEquals(code, other.code)
        && TextStreamsKt.deepEquals(localizedDisplayName, other.localizedDisplayName);
  }

  @Override
  public int hashCode() {
    // Starts from the class's identity hash, then folds in code and then localizedDisplayName as
    // 31 * result + hash.
    int result = TranslationLanguage.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(code);
    result = 31 * result + TextStreamsKt.deepHash(localizedDisplayName);
    return result;
  }

  @Override
  public String toString() {
    return "TranslationLanguage(code=" + code + ", localizedDisplayName=" + localizedDisplayName + ")";
  }
}
