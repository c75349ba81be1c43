/*
 * Holds a document language tag, a user-preferred tag and a flag on whether the document language
 * is supported, as an immutable value with field-wise equality, hashing and text output.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.Nullable;

import kotlin.io.TextStreamsKt;

public final class TranslationDetectedLanguages {
  public final @Nullable String documentLangTag;

  /**
   * Boxed Boolean, so the flag can be null as well as true or false.
   */
  public final @Nullable Boolean supportedDocumentLang;

  public final @Nullable String userPreferredLangTag;

  public TranslationDetectedLanguages(
      @Nullable String documentLangTag,
      @Nullable Boolean supportedDocumentLang,
      @Nullable String userPreferredLangTag) {
    this.documentLangTag = documentLangTag;
    this.supportedDocumentLang = supportedDocumentLang;
    this.userPreferredLangTag = userPreferredLangTag;
  }

  @Override
  public boolean equals(Object o) {
    // A null or a different class returns false before the identity shortcut is tried. Past that,
    // the three fields are compared in declaration order and the && chain stops at the first
    // mismatch.
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TranslationDetectedLanguages other = (TranslationDetectedLanguages) o;
    return TextStreamsKt.deepEquals(documentLangTag, other.documentLangTag)
        && TextStreamsKt.deepEquals(supportedDocumentLang, other.supportedDocumentLang)
        && TextStreamsKt.deepEquals(userPreferredLangTag, other.userPreferredLangTag);
  }

  @Override
  public int hashCode() {
    // Seeds with the class's identity hash, which can change between process runs, then folds
    // documentLangTag, supportedDocumentLang and userPreferredLangTag in that order as 31 * result
    // + hash.
    int result = TranslationDetectedLanguages.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(documentLangTag);
    result = 31 * result + TextStreamsKt.deepHash(supportedDocumentLang);
    result = 31 * result + TextStreamsKt.deepHash(userPreferredLangTag);
    return result;
  }

  @Override
  public String toString() {
    return "TranslationDetectedLanguages(documentLangTag=" + documentLangTag
        + ", supportedDocumentLang=" + supportedDocumentLang
        + ", userPreferredLangTag=" + userPreferredLangTag + ")";
  }
}
