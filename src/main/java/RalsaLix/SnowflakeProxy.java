/*
 * SnowflakeProxy is a Java wrapper around a native proxy object, identified by a Seq-tracked
 * refnum. The no-argument constructor creates a new native object, and the int constructor adopts
 * an existing handle. Settings such as broker and relay URLs, ephemeral port bounds, STUN server,
 * NAT probing, intervals, capacity, client events and a type identifier are read and written
 * through native accessors. start, stop and isRunning drive the native object, which also holds
 * the running state. equals, hashCode and toString are all built from the same eleven settings,
 * read live.
 */
package RalsaLix;

import go.Seq;

import java.util.Arrays;

@SuppressWarnings({"RedundantThrows", "NullableProblems"})
public final class SnowflakeProxy implements Seq.Proxy {
    static {
        // Loads RalsaLix, whose static block runs the package's native setup before any native
        // method here can be called.
        RalsaLix.touch();
    }

    // Integer handle of the native proxy; all native members act on the object it names.
    private final int refnum;

    // Adds a Go-side reference for this handle before returning it, so native code holding this
    // object keeps the native proxy alive.
    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    // Wraps an existing native handle without creating a new proxy.
    public SnowflakeProxy(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    // Allocates a new native proxy and tracks its handle, tying its lifetime to this Java object.
    public SnowflakeProxy() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // Compares configuration, not identity or refnum, in a fixed order that stops at the first
    // mismatch. For example, capacity 0 against 10 returns false before any string getter runs.
    // Strings are compared null-safely, so null only matches null.
    @Override public boolean equals(Object o) {
        if ((o == null) || !(o instanceof SnowflakeProxy)) {
            return false;
        }
        SnowflakeProxy that = (SnowflakeProxy)o;
        long thisCapacity = getCapacity();
        long thatCapacity = that.getCapacity();
        if (thisCapacity != thatCapacity)
            return false;
        String thisBrokerUrl = getBrokerUrl();
        String thatBrokerUrl = that.getBrokerUrl();
        if (thisBrokerUrl == null) {
            if (thatBrokerUrl != null)
                return false;
        } else if (!thisBrokerUrl.equals(thatBrokerUrl))
            return false;
        String thisRelayUrl = getRelayUrl();
        String thatRelayUrl = that.getRelayUrl();
        if (thisRelayUrl == null) {
            if (thatRelayUrl != null)
                return false;
        } else if (!thisRelayUrl.equals(thatRelayUrl))
            return false;
        // Each port bound is compared on its own; nothing here checks that the minimum is at most
        // the maximum.
        long thisMinPort = getEphemeralMinPort();
        long thatMinPort = that.getEphemeralMinPort();
        if (thisMinPort != thatMinPort)
            return false;
        long thisMaxPort = getEphemeralMaxPort();
        long thatMaxPort = that.getEphemeralMaxPort();
        if (thisMaxPort != thatMaxPort)
            return false;
        String thisStunServer = getStunServer();
        String thatStunServer = that.getStunServer();
        if (thisStunServer == null) {
            if (thatStunServer != null)
                return false;
        } else if (!thisStunServer.equals(thatStunServer))
            return false;
        String thisNatProbeUrl = getNatProbeUrl();
        String thatNatProbeUrl = that.getNatProbeUrl();
        if (thisNatProbeUrl == null) {
            if (thatNatProbeUrl != null)
                return false;
        } else if (!thisNatProbeUrl.equals(thatNatProbeUrl))
            return false;
        long thisNatInterval = getNATTypeMeasurementInterval();
        long thatNatInterval = that.getNATTypeMeasurementInterval();
        if (thisNatInterval != thatNatInterval)
            return false;
        long thisPollInterval = getPollInterval();
        long thatPollInterval = that.getPollInterval();
        if (thisPollInterval != thatPollInterval)
            return false;
        // Client events use the returned object's own equals. proxySnowflakeClientEvents does not
        // override equals, so two such wrappers are equal only if they are the same Java object.
        SnowflakeClientEvents thisClientEvents = getClientEvents();
        SnowflakeClientEvents thatClientEvents = that.getClientEvents();
        if (thisClientEvents == null) {
            if (thatClientEvents != null)
                return false;
        } else if (!thisClientEvents.equals(thatClientEvents))
            return false;
        String thisTypeIdentifier = getProxyTypeIdentifier();
        String thatTypeIdentifier = that.getProxyTypeIdentifier();
        if (thisTypeIdentifier == null) {
            if (thatTypeIdentifier != null)
                return false;
        } else if (!thisTypeIdentifier.equals(thatTypeIdentifier))
            return false;
        return true;
    }

    // Hashes the same eleven values that equals compares: longs are boxed, and a null element
    // contributes 0, so equal proxies hash alike.
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{getCapacity(), getBrokerUrl(), getRelayUrl(), getEphemeralMinPort(), getEphemeralMaxPort(), getStunServer(), getNatProbeUrl(), getNATTypeMeasurementInterval(), getPollInterval(), getClientEvents(), getProxyTypeIdentifier()});
    }

    // Output takes the form "SnowflakeProxy{Capacity:n,...,ProxyTypeIdentifier:x,}", with a comma
    // before the brace; client events appear through their own toString.
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SnowflakeProxy").append("{");
        b.append("Capacity:").append(getCapacity()).append(",");
        b.append("BrokerUrl:").append(getBrokerUrl()).append(",");
        b.append("RelayUrl:").append(getRelayUrl()).append(",");
        b.append("EphemeralMinPort:").append(getEphemeralMinPort()).append(",");
        b.append("EphemeralMaxPort:").append(getEphemeralMaxPort()).append(",");
        b.append("StunServer:").append(getStunServer()).append(",");
        b.append("NatProbeUrl:").append(getNatProbeUrl()).append(",");
        b.append("NATTypeMeasurementInterval:").append(getNATTypeMeasurementInterval()).append(",");
        b.append("PollInterval:").append(getPollInterval()).append(",");
        b.append("ClientEvents:").append(getClientEvents()).append(",");
        b.append("ProxyTypeIdentifier:").append(getProxyTypeIdentifier()).append(",");
        return b.append("}").toString();
    }

    // Running state lives in the native object; these Java methods add no guard against repeated
    // or out-of-order calls.
    public native boolean  isRunning() ;

    public native void  start() ;

    public native void  stop() ;

    // The accessors are final and native: every get crosses into native code, and every set
    // changes the value that equals, hashCode and toString will see next.
    public final native String getBrokerUrl() ;

    public final native void setBrokerUrl(String v) ;

    public final native long getCapacity() ;

    public final native void setCapacity(long v) ;

    // The value returned is whatever the native object currently holds, which may be a
    // native-backed proxy rather than the instance passed to the setter.
    public final native SnowflakeClientEvents getClientEvents() ;

    public final native void setClientEvents(SnowflakeClientEvents v) ;

    public final native long getEphemeralMaxPort() ;

    public final native void setEphemeralMaxPort(long v) ;

    public final native long getEphemeralMinPort() ;

    public final native void setEphemeralMinPort(long v) ;

    public final native long getNATTypeMeasurementInterval() ;

    public final native void setNATTypeMeasurementInterval(long v) ;

    public final native String getNatProbeUrl() ;

    public final native void setNatProbeUrl(String v) ;

    public final native long getPollInterval() ;

    public final native void setPollInterval(long v) ;

    public final native String getProxyTypeIdentifier() ;

    public final native void setProxyTypeIdentifier(String v) ;

    public final native String getRelayUrl() ;

    public final native void setRelayUrl(String v) ;

    public final native String getStunServer() ;

    public final native void setStunServer(String v) ;

}
