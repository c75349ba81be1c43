/*
 * Wraps a single flag, downloadModel, as an immutable option value that is compared, hashed and
 * printed by that flag alone.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class TranslationOptions {
  public final boolean downloadModel;

  public TranslationOptions(boolean downloadModel) {
    this.downloadModel = downloadModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    TranslationOptions other = (TranslationOptions) o;
    return TextStreamsKt.deepEquals(downloadModel, other.downloadModel);
  }

  @Override
  public int hashCode() {
    // With one field the result is 31 * classHash + the flag's hash. The class-hash seed is an
    // identity hash and can change between runs, so the value suits in-memory use only.
    int result = TranslationOptions.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(downloadModel);
    return result;
  }

  @Override
  public String toString() {
    return "TranslationOptions(downloadModel=" + downloadModel + ")";
  }
}
