/*
 * Describes a web extension with a required id and an optional title, enabled flag, badge text and
 * badge colors held as Long. All fields are final and set once. Equality, hashing and text output
 * each run over the six fields in declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.io.TextStreamsKt;

public final class WebExtensionData {
  public final @NonNull String extensionId;

  public final @Nullable String title;

  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  public final @Nullable Boolean enabled;

  public final @Nullable String badgeText;

  /**
   * Held as a nullable Long; nothing here checks its range or format, and the same holds for
   * badgeBackgroundColor.
   */
  public final @Nullable Long badgeTextColor;

  public final @Nullable Long badgeBackgroundColor;

  public WebExtensionData(
      @NonNull String extensionId,
      @Nullable String title,
      @Nullable Boolean enabled,
      @Nullable String badgeText,
      @Nullable Long badgeTextColor,
      @Nullable Long badgeBackgroundColor) {
    this.extensionId = extensionId;
    this.title = title;
    this.enabled = enabled;
    this.badgeText = badgeText;
    this.badgeTextColor = badgeTextColor;
    this.badgeBackgroundColor = badgeBackgroundColor;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    WebExtensionData other = (WebExtensionData) o;
    // Compares extensionId first and stops at the first mismatch, so records for different
    // extensions are rejected without reading the badge fields.
    return TextStreamsKt.deepEquals(extensionId, other.extensionId)
        && TextStreamsKt.deepEquals(title, other.title)
        && TextStreamsKt.deepEquals(enabled, other.enabled)
        && TextStreamsKt.deepEquals(badgeText, other.badgeText)
        && TextStreamsKt.deepEquals(badgeTextColor, other.badgeTextColor)
        && TextStreamsKt.deepEquals(badgeBackgroundColor, other.badgeBackgroundColor);
  }

  @Override
  public int hashCode() {
    // Starts from the class's identity hash, then folds the six fields in declaration order as 31
    // * result + hash, so moving a field changes every hash.
    int result = WebExtensionData.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(extensionId);
    result = 31 * result + TextStreamsKt.deepHash(title);
    result = 31 * result + TextStreamsKt.deepHash(enabled);
    result = 31 * result + TextStreamsKt.deepHash(badgeText);
    result = 31 * result + TextStreamsKt.deepHash(badgeTextColor);
    result = 31 * result + TextStreamsKt.deepHash(badgeBackgroundColor);
    return result;
  }

  @Override
  public String toString() {
    return "WebExtensionData(extensionId=" + extensionId
        + ", title=" + title
        + ", enabled=" + enabled
        + ", badgeText=" + badgeText
        + ", badgeTextColor=" + badgeTextColor
        + ", badgeBackgroundColor=" + badgeBackgroundColor + ")";
  }
}
