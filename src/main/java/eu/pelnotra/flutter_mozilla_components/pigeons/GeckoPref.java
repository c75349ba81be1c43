/*
 * Immutable record of one preference carried over a message channel: its name, current value,
 * default value, user value and whether the user changed it. fromList and toList use one
 * positional order (name, value, defaultValue, userValue, hasUserChangedValue), so adding or
 * reordering a field means changing both together with whatever builds or reads those lists on the
 * other side.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;


import kotlin.collections.CollectionsKt;

public final class GeckoPref {
  public final String name;
  /**
   * The three value fields are typed Object and the constructor checks nothing, so any type, or
   * null, passes through as given.
   */
  public final Object value;
  public final Object defaultValue;
  public final Object userValue;
  public final boolean hasUserChangedValue;

  public GeckoPref(String name, Object value, Object defaultValue, Object userValue, boolean hasUserChangedValue) {
    this.name = name;
    this.value = value;
    this.defaultValue = defaultValue;
    this.userValue = userValue;
    this.hasUserChangedValue = hasUserChangedValue;
  }

  @Override
  public boolean equals(Object o) {
    // The exact class is compared and the null check comes first, so null and objects of any other
    // type are unequal before any field is read.
    if (o == null || !(o.getClass().equals(GeckoPref.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoPref that = (GeckoPref) o;
    return GeckoPigeonUtils.deepEquals(name, that.name)
        && GeckoPigeonUtils.deepEquals(value, that.value)
        && GeckoPigeonUtils.deepEquals(defaultValue, that.defaultValue)
        && GeckoPigeonUtils.deepEquals(userValue, that.userValue)
        && GeckoPigeonUtils.deepEquals(hasUserChangedValue, that.hasUserChangedValue);
  }

  @Override
  public int hashCode() {
    // The hash is seeded with the class hash times 31 and folds in the name first;
    // hasUserChangedValue is added last, without a trailing multiply.
    int hash = (GeckoPigeonUtils.deepHash(name) + GeckoPref.class.hashCode() * 31) * 31;
    hash = (GeckoPigeonUtils.deepHash(value) + hash) * 31;
    hash = (GeckoPigeonUtils.deepHash(defaultValue) + hash) * 31;
    return GeckoPigeonUtils.deepHash(hasUserChangedValue) + (GeckoPigeonUtils.deepHash(userValue) + hash) * 31;
  }

  public static GeckoPref fromList(List<Object> list) {
    // Index 4 is cast to Boolean and then unboxed, so a null there throws NullPointerException; a
    // wrong type at any index throws ClassCastException.
    return new GeckoPref((String) list.get(0), list.get(1), list.get(2), list.get(3), (Boolean) list.get(4));
  }

  public final List<Object> toList() {
    return CollectionsKt.listOf(new Object[] {name, value, defaultValue, userValue, hasUserChangedValue});
  }

  @Override
  public String toString() {
    return "GeckoPref(" +
      "name=" + name + ", " +
      "value=" + value + ", " +
      "defaultValue=" + defaultValue + ", " +
      "userValue=" + userValue + ", " +
      "hasUserChangedValue=" + hasUserChangedValue +
    ")";
  }
}
