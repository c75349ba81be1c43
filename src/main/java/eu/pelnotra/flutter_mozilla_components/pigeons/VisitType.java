/*
 * Maps nine visit kinds to the codes 0 through 8 and looks a constant up from its code, returning
 * null when none matches.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public enum VisitType {
  LINK(0),
  TYPED(1),
  BOOKMARK(2),
  EMBED(3),
  REDIRECT_PERMANENT(4),
  REDIRECT_TEMPORARY(5),
  DOWNLOAD(6),
  FRAMED_LINK(7),
  RELOAD(8);

  public final byte raw;

  VisitType(final int raw) {
    // The int is narrowed to byte, so a code keeps its value only within -128 to 127.
    this.raw = (byte) raw;
  }

  public static VisitType ofRaw(int raw) {
    for (VisitType value : values()) {
      if (value.raw == raw) {
        return value;
      }
    }
    return null;
  }
}
