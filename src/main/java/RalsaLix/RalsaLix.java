/*
 * RalsaLix is a package-level holder that cannot be instantiated. Its static initializer runs
 * Seq's setup and then the native _init, once per class load; other classes call touch() to
 * trigger it before their own native calls. It defines transport name and log file constants. Its
 * nested proxy classes let a native implementation of a callback interface be used wherever Java
 * expects that interface, and its static native functions report versions and create controllers.
 */
package RalsaLix;

import go.Seq;

@SuppressWarnings({"RedundantThrows", "NullableProblems"})
public abstract class RalsaLix {
    private RalsaLix() {} // uninstantiable

    // touch is called to initialize this package
    public static void touch() {}

    private static native void  _init() ;

    static {
        // Seq's class initialization is triggered before the native _init call.
        Seq.touch();
        _init();
    }


    // These are compile-time constants, so callers inline the string values.
    public static final String Obfs2 = "obfs2";

    public static final String Obfs3 = "obfs3";

    public static final String Obfs4 = "obfs4";

    public static final String MeekLite = "meek_lite";

    public static final String ScrambleSuit = "scramblesuit";

    public static final String Webtunnel = "webtunnel";

    public static final String Snowflake = "snowflake";

    public static final String Dnstt = "dnstt";

    // This is a bare file name with no directory part.
    public static final String LogFileName = "ipt.log";

    // Java view of a callback object implemented natively: each interface method forwards through
    // the refnum handle, and the constructor registers it with Seq so the native side stays
    // referenced.
    public static final class proxyOnTransportEvents implements Seq.Proxy, OnTransportEvents {
        private final int refnum;

        @Override public final int incRefnum() {
                Seq.incGoRef(refnum, this);
                return refnum;
        }

        public proxyOnTransportEvents(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public native void  connected(String code) ;

        public native void  error(String code, Exception err) ;

        public native void  stopped(String code, Exception err) ;

    }

    // Native-backed SnowflakeClientEvents, built the same way; stats passes counters as longs
    // together with NAT type and external address strings. Like the proxy above, it does not
    // override equals or hashCode.
    public static final class proxySnowflakeClientEvents implements Seq.Proxy, SnowflakeClientEvents {
        private final int refnum;

        @Override public final int incRefnum() {
                Seq.incGoRef(refnum, this);
                return refnum;
        }

        public proxySnowflakeClientEvents(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        public native void  connected() ;

        public native void  connectionFailed() ;

        public native void  disconnected(String reason) ;

        public native void  stats(long connectionsTotal, long success, long failure, long timeouts, String natType, String extIPPort, long lastObserved) ;

    }

    public static native String snowflakeVersion() ;

    public static native String lyrebirdVersion() ;

    // Takes the same arguments as the Controller constructor but is a static native entry point
    // returning a Controller.
    public static native Controller newController(String stateDir, boolean enableLogging, boolean unsafeLogging, String logLevel, OnTransportEvents events) ;
}
