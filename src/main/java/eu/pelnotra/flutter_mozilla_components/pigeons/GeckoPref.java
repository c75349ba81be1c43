package eu.pelnotra.flutter_mozilla_components.pigeons;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import io.flutter.embedding.android.RenderMode$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

/**
 * value, defaultValue and userValue are plain Object, so they can hold any type the channel
 * carries, including null. equals and hashCode compare them without any type check.
 */
public final class GeckoPref {
  public final String name;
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
    if (o == null || !(o.getClass().equals(GeckoPref.class))) {
      return false;
    }
    if (this == o) {
      return true;
    }
    GeckoPref that = (GeckoPref) o;
    return TextStreamsKt.deepEquals(name, that.name)
        && TextStreamsKt.deepEquals(value, that.value)
        && TextStreamsKt.deepEquals(defaultValue, that.defaultValue)
        && TextStreamsKt.deepEquals(userValue, that.userValue)
        && TextStreamsKt.deepEquals(hasUserChangedValue, that.hasUserChangedValue);
  }

  @Override
  public int hashCode() {
    int hash = TableInfo$$ExternalSyntheticOutline0.m(GeckoPref.class.hashCode() * 31, 31, name);
    hash = (TextStreamsKt.deepHash(value) + hash) * 31;
    hash = (TextStreamsKt.deepHash(defaultValue) + hash) * 31;
    // hasUserChangedValue is folded in last. Keep hashCode and equals covering the same five
    // fields so that equal prefs hash alike.
    return RenderMode$EnumUnboxingLocalUtility.m((TextStreamsKt.deepHash(userValue) + hash) * 31, hasUserChangedValue);
  }

  public final List<Object> toList() {
    // Five positional slots: name, value, defaultValue, userValue, hasUserChangedValue.
    return GlUtil.listOf(new Object[] {name, value, defaultValue, userValue, hasUserChangedValue});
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
