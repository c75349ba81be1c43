/*
 * Describes translation state for one tab. It holds four flags for translated, in progress,
 * offered and expected; detected and preferred language codes; the requested source and target
 * languages; an error name; and an optional display-error flag. Equality and hashing run every
 * field through TextStreamsKt in declaration order, and toString renders all eleven fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class TabTranslationStateData {
    public final String tabId;
    public final boolean isTranslated;
    public final boolean isTranslateProcessing;
    public final boolean isOfferTranslate;
    public final boolean isExpectedTranslate;
    public final String detectedLanguageCode;
    public final String userPreferredLanguageCode;
    public final String requestedFromLanguage;
    public final String requestedToLanguage;
    public final String translationErrorName;
    /**
     * A boxed Boolean rather than a primitive, so it is the only flag that can be null; equals and
     * hashCode pass it through the same deepEquals and deepHash calls as the rest.
     */
    public final Boolean displayError;

    /**
     * Parameters follow field order exactly, so positional construction maps one to one onto the
     * fields.
     */
    public TabTranslationStateData(String tabId, boolean isTranslated, boolean isTranslateProcessing, boolean isOfferTranslate, boolean isExpectedTranslate, String detectedLanguageCode, String userPreferredLanguageCode, String requestedFromLanguage, String requestedToLanguage, String translationErrorName, Boolean displayError) {
        this.tabId = tabId;
        this.isTranslated = isTranslated;
        this.isTranslateProcessing = isTranslateProcessing;
        this.isOfferTranslate = isOfferTranslate;
        this.isExpectedTranslate = isExpectedTranslate;
        this.detectedLanguageCode = detectedLanguageCode;
        this.userPreferredLanguageCode = userPreferredLanguageCode;
        this.requestedFromLanguage = requestedFromLanguage;
        this.requestedToLanguage = requestedToLanguage;
        this.translationErrorName = translationErrorName;
        this.displayError = displayError;
    }

    @Override
    public boolean equals(Object o) {
        // Null and any other class return false before the cast below.
        if (o == null || !o.getClass().equals(TabTranslationStateData.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TabTranslationStateData other = (TabTranslationStateData) o;
        // All eleven fields must match. The four primitive flags are boxed for deepEquals, while
        // the six strings and displayError are passed as they are.
        return TextStreamsKt.deepEquals(tabId, other.tabId)
                && TextStreamsKt.deepEquals(isTranslated, other.isTranslated)
                && TextStreamsKt.deepEquals(isTranslateProcessing, other.isTranslateProcessing)
                && TextStreamsKt.deepEquals(isOfferTranslate, other.isOfferTranslate)
                && TextStreamsKt.deepEquals(isExpectedTranslate, other.isExpectedTranslate)
                && TextStreamsKt.deepEquals(detectedLanguageCode, other.detectedLanguageCode)
                && TextStreamsKt.deepEquals(userPreferredLanguageCode, other.userPreferredLanguageCode)
                && TextStreamsKt.deepEquals(requestedFromLanguage, other.requestedFromLanguage)
                && TextStreamsKt.deepEquals(requestedToLanguage, other.requestedToLanguage)
                && TextStreamsKt.deepEquals(translationErrorName, other.translationErrorName)
                && TextStreamsKt.deepEquals(displayError, other.displayError);
    }
    @Override
    public int hashCode() {
        // Applies eleven rounds of result = 31 * result + deepHash(field), seeded with the class
        // hash. Adding or reordering a field must change equals and this method together so equal
        // objects keep equal hashes.
        int result = TabTranslationStateData.class.hashCode();
        result = 31 * result + TextStreamsKt.deepHash(tabId);
        result = 31 * result + TextStreamsKt.deepHash(isTranslated);
        result = 31 * result + TextStreamsKt.deepHash(isTranslateProcessing);
        result = 31 * result + TextStreamsKt.deepHash(isOfferTranslate);
        result = 31 * result + TextStreamsKt.deepHash(isExpectedTranslate);
        result = 31 * result + TextStreamsKt.deepHash(detectedLanguageCode);
        result = 31 * result + TextStreamsKt.deepHash(userPreferredLanguageCode);
        result = 31 * result + TextStreamsKt.deepHash(requestedFromLanguage);
        result = 31 * result + TextStreamsKt.deepHash(requestedToLanguage);
        result = 31 * result + TextStreamsKt.deepHash(translationErrorName);
        result = 31 * result + TextStreamsKt.deepHash(displayError);
        return result;
    }

    @Override
    public String toString() {
        // Field names are written here as literals, so renaming a field leaves this text unchanged
        // unless it is edited here too.
        return new StringBuilder("TabTranslationStateData")
                .append("(")
                .append("tabId=").append(tabId).append(", ")
                .append("isTranslated=").append(isTranslated).append(", ")
                .append("isTranslateProcessing=").append(isTranslateProcessing).append(", ")
                .append("isOfferTranslate=").append(isOfferTranslate).append(", ")
                .append("isExpectedTranslate=").append(isExpectedTranslate).append(", ")
                .append("detectedLanguageCode=").append(detectedLanguageCode).append(", ")
                .append("userPreferredLanguageCode=").append(userPreferredLanguageCode).append(", ")
                .append("requestedFromLanguage=").append(requestedFromLanguage).append(", ")
                .append("requestedToLanguage=").append(requestedToLanguage).append(", ")
                .append("translationErrorName=").append(translationErrorName).append(", ")
                .append("displayError=").append(displayError)
                .append(")")
                .toString();
    }
}
