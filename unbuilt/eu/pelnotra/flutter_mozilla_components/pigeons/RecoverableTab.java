/*
 * Couples the engineSessionStateJson string with a TabState as one immutable value that is
 * compared, hashed and printed through both fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class RecoverableTab  {
  /**
   * The string is stored as given; this class neither parses nor checks it.
   */
  public final String engineSessionStateJson;

  public final TabState state;

  public RecoverableTab(String engineSessionStateJson, TabState state) {
    this.engineSessionStateJson = engineSessionStateJson;
    this.state = state;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !o.getClass().equals(RecoverableTab.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    RecoverableTab that = (RecoverableTab)o;
    return TextStreamsKt.deepEquals(engineSessionStateJson, that.engineSessionStateJson)
      && TextStreamsKt.deepEquals(state, that.state);
  }

  @Override
  public final int hashCode() {
    int result = RecoverableTab.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(engineSessionStateJson);
    return 31 * result + TextStreamsKt.deepHash(state);
  }

  @Override
  public final String toString() {
    // The full string is printed inline, so the output grows with its length.
    return "RecoverableTab(engineSessionStateJson=" + engineSessionStateJson + ", state=" + state + ")";
  }
}
