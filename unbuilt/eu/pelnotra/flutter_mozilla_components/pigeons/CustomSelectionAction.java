/*
 * Immutable value of an id, a title and a SelectionPattern, compared, hashed and printed field by
 * field in that same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class CustomSelectionAction {
  public final String id;

  public final String title;

  public final SelectionPattern pattern;

  public CustomSelectionAction(String id, String title, SelectionPattern pattern) {
    this.id = id;
    this.title = title;
    this.pattern = pattern;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof CustomSelectionAction)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    CustomSelectionAction other = (CustomSelectionAction) o;
    // Equal only when all three fields pass TextStreamsKt.deepEquals; the && chain checks id first
    // and stops at the first mismatch.
    return TextStreamsKt.deepEquals(this.id, other.id)
      && TextStreamsKt.deepEquals(this.title, other.title)
      && TextStreamsKt.deepEquals(this.pattern, other.pattern);
  }

  @Override
  public int hashCode() {
    // Each field folds in as result = 31 * result + hash, so a field's position in this sequence
    // changes how much it weighs in the final value.
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(id);
    result = 31 * result + TextStreamsKt.deepHash(title);
    result = 31 * result + TextStreamsKt.deepHash(pattern);
    return result;
  }

  @Override
  public String toString() {
    return "CustomSelectionAction(id=" + id + ", title=" + title + ", pattern=" + pattern + ")";
  }
}
