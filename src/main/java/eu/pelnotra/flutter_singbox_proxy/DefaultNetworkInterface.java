/*
 * An immutable value pairing a network interface's name and index with an expensive flag. Two
 * instances are equal when all three fields match, and hashCode folds the same three fields
 * together so equal instances hash alike.
 */
package eu.pelnotra.flutter_singbox_proxy;

public final class DefaultNetworkInterface {
    public final String name;
    public final int index;
    public final boolean expensive;

    /**
     * The parameters come in the order index, name, expensive, which differs from the field order.
     * The name must be non-null, because equals and hashCode call methods on it directly.
     */
    public DefaultNetworkInterface(int index, String name, boolean expensive) {
        this.name = name;
        this.index = index;
        this.expensive = expensive;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DefaultNetworkInterface)) {
            return false;
        }

        DefaultNetworkInterface that = (DefaultNetworkInterface) other;

        return this.name.equals(that.name) &&
               this.index == that.index &&
               this.expensive == that.expensive;
    }

    @Override
    public int hashCode() {
        // For example, name "a" (hash 97), index 2 and expensive true give 97*31+2 = 3009, then
        // 3009*31+1231 = 94510.
        int result = name.hashCode();
        result = 31 * result + index;
        result = 31 * result + Boolean.hashCode(expensive);
        return result;
    }

    @Override
    public String toString() {
        return "DefaultNetworkInterface(name=" + name + ", index=" + index + ", expensive=" + expensive + ")";
    }
}
