// Stand-in for gomobile's Java runtime (go.Seq): loads the native library behind the generated
// bindings (libgojni) and counts the references handed to the native side for each object.
package go;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Seq {
  private static final Map<Integer, Integer> goRefs = new ConcurrentHashMap<>();

  static {
    System.loadLibrary("gojni");
  }

  private Seq() {}

  /** Loads this class, and with it the native library. */
  public static void touch() {}

  /** The native side holds one more reference to [obj]. */
  public static void incGoRef(int refnum, Object obj) {
    goRefs.merge(refnum, 1, Integer::sum);
  }

  /** [obj] stands for the native object [refnum]. */
  public static void trackGoRef(int refnum, Object obj) {
    goRefs.putIfAbsent(refnum, 0);
  }

  /** A Java object that stands for a native one. */
  public interface Proxy {
    int incRefnum();
  }
}
