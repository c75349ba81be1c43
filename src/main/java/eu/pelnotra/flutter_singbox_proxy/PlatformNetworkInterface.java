/*
 * An immutable snapshot of one platform network interface: index, MTU, name, address and DNS
 * server lists, flags, type and a metered flag. Equality compares all eight fields, and hashCode
 * combines them in the same order with multiplier 31. name, addresses and dnsServers must be
 * non-null, since both methods dereference them.
 */
package eu.pelnotra.flutter_singbox_proxy;

import java.util.ArrayList;

public final class PlatformNetworkInterface {
    public final int index;
    public final int mtu;
    public final String name;
    /**
     * A raw list whose element type the code does not fix. Equality uses ArrayList.equals, which
     * is element-wise and order-sensitive, so the same addresses listed in another order make the
     * snapshots unequal.
     */
    public final ArrayList addresses;
    public final int flags;
    public final int type;
    public final ArrayList dnsServers;
    public final boolean metered;

    public PlatformNetworkInterface(int index, int mtu, String name, ArrayList addresses, int flags, int type, ArrayList dnsServers, boolean metered) {
        this.index = index;
        this.mtu = mtu;
        this.name = name;
        // The constructor keeps the caller's list objects as they are, so later changes to those
        // lists also change this object's equals and hashCode.
        this.addresses = addresses;
        this.flags = flags;
        this.type = type;
        this.dnsServers = dnsServers;
        this.metered = metered;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PlatformNetworkInterface)) {
            return false;
        }

        PlatformNetworkInterface that = (PlatformNetworkInterface) other;

        return this.index == that.index &&
               this.mtu == that.mtu &&
               this.name.equals(that.name) &&
               this.addresses.equals(that.addresses) &&
               this.flags == that.flags &&
               this.type == that.type &&
               this.dnsServers.equals(that.dnsServers) &&
               this.metered == that.metered;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so index 3 seeds the result with 3 before mtu
        // is folded in.
        int result = Integer.hashCode(index);
        result = 31 * result + mtu;
        result = 31 * result + name.hashCode();
        result = 31 * result + addresses.hashCode();
        result = 31 * result + flags;
        result = 31 * result + type;
        result = 31 * result + dnsServers.hashCode();
        result = 31 * result + Boolean.hashCode(metered);
        return result;
    }

    @Override
    public String toString() {
        return "PlatformNetworkInterface(index=" + index + ", mtu=" + mtu + ", name=" + name + ", addresses=" + addresses + ", flags=" + flags + ", type=" + type + ", dnsServers=" + dnsServers + ", metered=" + metered + ")";
    }
}
