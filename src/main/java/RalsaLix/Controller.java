/*
 * Controller gives Java a handle to a native controller object, identified by the integer refnum
 * that Seq tracks so the native object is tied to this Java wrapper. A controller is either
 * created natively from a state directory, logging options and an event callback, or wraps a
 * handle that already exists. Starting and stopping transports, address and port lookups, and the
 * snowflake settings are all native calls on that handle. The Java object keeps no copy of those
 * settings, so equals, hashCode and toString read them live through the getters.
 */
package RalsaLix;

import go.Seq;

import java.util.Arrays;

@SuppressWarnings({"RedundantThrows", "NullableProblems"})
public final class Controller implements Seq.Proxy {
    static {
        // Loads RalsaLix, whose static block runs the package's native setup before any native
        // method here can be called.
        RalsaLix.touch();
    }

    // Integer handle of the native object; every native method here acts on the object this handle
    // names.
    private final int refnum;

    // Adds a Go-side reference for this handle before returning it, so native code that receives
    // this object keeps its native counterpart alive.
    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    // Creates a new native controller from these arguments and tracks the handle it returns,
    // linking the native object's lifetime to this Java object.
    public Controller(String stateDir, boolean enableLogging, boolean unsafeLogging, String logLevel, OnTransportEvents events) {
        this.refnum = __NewController(stateDir, enableLogging, unsafeLogging, logLevel, events);
        Seq.trackGoRef(refnum, this);
    }

    // Wraps a handle that already exists, such as one handed over by native code; no new native
    // object is created.
    public Controller(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewController(String stateDir, boolean enableLogging, boolean unsafeLogging, String logLevel, OnTransportEvents events);

    // Equality is based on configuration, not identity or refnum: two controllers with the same
    // seven snowflake settings are equal. Each field costs two native getter calls, and the first
    // mismatch returns early. Strings are compared null-safely, so null only matches null.
    @Override public boolean equals(Object o) {
        if ((o == null) || !(o instanceof Controller)) {
            return false;
        }
        Controller that = (Controller)o;
        String thisIceServers = getSnowflakeIceServers();
        String thatIceServers = that.getSnowflakeIceServers();
        if (thisIceServers == null) {
            if (thatIceServers != null)
                return false;
        } else if (!thisIceServers.equals(thatIceServers))
            return false;
        String thisBrokerUrl = getSnowflakeBrokerUrl();
        String thatBrokerUrl = that.getSnowflakeBrokerUrl();
        if (thisBrokerUrl == null) {
            if (thatBrokerUrl != null)
                return false;
        } else if (!thisBrokerUrl.equals(thatBrokerUrl))
            return false;
        String thisFrontDomains = getSnowflakeFrontDomains();
        String thatFrontDomains = that.getSnowflakeFrontDomains();
        if (thisFrontDomains == null) {
            if (thatFrontDomains != null)
                return false;
        } else if (!thisFrontDomains.equals(thatFrontDomains))
            return false;
        String thisAmpCacheUrl = getSnowflakeAmpCacheUrl();
        String thatAmpCacheUrl = that.getSnowflakeAmpCacheUrl();
        if (thisAmpCacheUrl == null) {
            if (thatAmpCacheUrl != null)
                return false;
        } else if (!thisAmpCacheUrl.equals(thatAmpCacheUrl))
            return false;
        String thisSqsUrl = getSnowflakeSqsUrl();
        String thatSqsUrl = that.getSnowflakeSqsUrl();
        if (thisSqsUrl == null) {
            if (thatSqsUrl != null)
                return false;
        } else if (!thisSqsUrl.equals(thatSqsUrl))
            return false;
        String thisSqsCreds = getSnowflakeSqsCreds();
        String thatSqsCreds = that.getSnowflakeSqsCreds();
        if (thisSqsCreds == null) {
            if (thatSqsCreds != null)
                return false;
        } else if (!thisSqsCreds.equals(thatSqsCreds))
            return false;
        long thisMaxPeers = getSnowflakeMaxPeers();
        long thatMaxPeers = that.getSnowflakeMaxPeers();
        if (thisMaxPeers != thatMaxPeers)
            return false;
        return true;
    }

    // Hashes the same seven values that equals compares, so equal controllers hash alike; max
    // peers is boxed to Long, and a null string contributes 0.
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{getSnowflakeIceServers(), getSnowflakeBrokerUrl(), getSnowflakeFrontDomains(), getSnowflakeAmpCacheUrl(), getSnowflakeSqsUrl(), getSnowflakeSqsCreds(), getSnowflakeMaxPeers()});
    }

    // Output takes the form "Controller{SnowflakeIceServers:a,...,SnowflakeMaxPeers:5,}", with a
    // comma before the closing brace and "null" for unset strings.
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Controller").append("{");
        b.append("SnowflakeIceServers:").append(getSnowflakeIceServers()).append(",");
        b.append("SnowflakeBrokerUrl:").append(getSnowflakeBrokerUrl()).append(",");
        b.append("SnowflakeFrontDomains:").append(getSnowflakeFrontDomains()).append(",");
        b.append("SnowflakeAmpCacheUrl:").append(getSnowflakeAmpCacheUrl()).append(",");
        b.append("SnowflakeSqsUrl:").append(getSnowflakeSqsUrl()).append(",");
        b.append("SnowflakeSqsCreds:").append(getSnowflakeSqsCreds()).append(",");
        b.append("SnowflakeMaxPeers:").append(getSnowflakeMaxPeers()).append(",");
        return b.append("}").toString();
    }

    // Operations here are keyed by the method string and hold no Java-side state; every result
    // comes from the native object behind refnum.
    public native void  start(String method, String arguments) ;

    public native void  stop(String method) ;

    public native String stateDir() ;

    public native String localAddress(String method) ;

    public native long port(String method) ;

    // The snowflake accessors read and write the native object directly, so a setter's effect
    // shows at once in equals, hashCode and toString.
    public final native String getSnowflakeIceServers() ;

    public final native void setSnowflakeIceServers(String v) ;

    public final native String getSnowflakeBrokerUrl() ;

    public final native void setSnowflakeBrokerUrl(String v) ;

    public final native String getSnowflakeFrontDomains() ;

    public final native void setSnowflakeFrontDomains(String v) ;

    public final native String getSnowflakeAmpCacheUrl() ;

    public final native void setSnowflakeAmpCacheUrl(String v) ;

    public final native String getSnowflakeSqsUrl() ;

    public final native void setSnowflakeSqsUrl(String v) ;

    public final native String getSnowflakeSqsCreds() ;

    public final native void setSnowflakeSqsCreds(String v) ;

    public final native long getSnowflakeMaxPeers() ;

    public final native void setSnowflakeMaxPeers(long v) ;

}
