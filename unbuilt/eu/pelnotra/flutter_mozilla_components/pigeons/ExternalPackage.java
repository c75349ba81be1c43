/*
 * Immutable pairing of a package id with a PackageCategoryValue category, compared, hashed and
 * printed on those two fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class ExternalPackage {
  public final String packageId;

  public final PackageCategoryValue category;

  public ExternalPackage(String packageId, PackageCategoryValue category) {
    this.packageId = packageId;
    this.category = category;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof ExternalPackage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ExternalPackage other = (ExternalPackage) o;
    // Both the id and the category must pass deepEquals; the id is checked first.
    return TextStreamsKt.deepEquals(this.packageId, other.packageId)
      && TextStreamsKt.deepEquals(this.category, other.category);
  }

  @Override
  public int hashCode() {
    // Hash starts from the class object's hash and folds in packageId then category, each as 31 *
    // result + deepHash.
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(packageId);
    result = 31 * result + TextStreamsKt.deepHash(category);
    return result;
  }

  @Override
  public String toString() {
    return "ExternalPackage(packageId=" + packageId + ", category=" + category + ")";
  }
}
