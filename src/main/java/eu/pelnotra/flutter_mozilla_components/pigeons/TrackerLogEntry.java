package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class TrackerLogEntry {
    public final String url;
    public final List<TrackerLogCategory> blockedCategories;
    public final List<TrackerLogCategory> loadedCategories;
    public final boolean cookiesBlocked;
    public final boolean unblockedBySmartBlock;

    /**
     * Both lists are stored as given, not copied. Mutating them later changes equals and hashCode,
     * so an entry held in a HashSet or used as a map key would no longer be found.
     */
    public TrackerLogEntry(String url, List<TrackerLogCategory> blockedCategories, List<TrackerLogCategory> loadedCategories, boolean cookiesBlocked, boolean unblockedBySmartBlock) {
        this.url = url;
        this.blockedCategories = blockedCategories;
        this.loadedCategories = loadedCategories;
        this.cookiesBlocked = cookiesBlocked;
        this.unblockedBySmartBlock = unblockedBySmartBlock;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(TrackerLogEntry.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TrackerLogEntry other = (TrackerLogEntry) o;
        return TextStreamsKt.deepEquals(url, other.url)
                && TextStreamsKt.deepEquals(blockedCategories, other.blockedCategories)
                && TextStreamsKt.deepEquals(loadedCategories, other.loadedCategories)
                && TextStreamsKt.deepEquals(cookiesBlocked, other.cookiesBlocked)
                && TextStreamsKt.deepEquals(unblockedBySmartBlock, other.unblockedBySmartBlock);
    }
    @Override
    public int hashCode() {
        int result = TrackerLogEntry.class.hashCode();
        result = 31 * result + TextStreamsKt.deepHash(url);
        result = 31 * result + TextStreamsKt.deepHash(blockedCategories);
        result = 31 * result + TextStreamsKt.deepHash(loadedCategories);
        result = 31 * result + TextStreamsKt.deepHash(cookiesBlocked);
        result = 31 * result + TextStreamsKt.deepHash(unblockedBySmartBlock);
        return result;
    }

    /**
     * Element order matches the constructor parameters, and the two booleans are boxed. Anything
     * reading this list by position depends on that order.
     */
    public List<Object> toList() {
        return GlUtil.listOf(new Object[] {
                url, blockedCategories, loadedCategories, cookiesBlocked, unblockedBySmartBlock});
    }

    @Override
    public String toString() {
        // The lists print through their own toString, so each category appears by constant name.
        return new StringBuilder("TrackerLogEntry")
                .append("(")
                .append("url=").append(url).append(", ")
                .append("blockedCategories=").append(blockedCategories).append(", ")
                .append("loadedCategories=").append(loadedCategories).append(", ")
                .append("cookiesBlocked=").append(cookiesBlocked).append(", ")
                .append("unblockedBySmartBlock=").append(unblockedBySmartBlock)
                .append(")")
                .toString();
    }
}
