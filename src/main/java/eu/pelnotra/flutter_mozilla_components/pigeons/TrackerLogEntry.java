/*
 * Holds one logged request URL with the tracker categories blocked and loaded for it, plus two
 * flags about cookie blocking and SmartBlock. Equality and hashing go field by field through
 * GeckoPigeonUtils. toList flattens the entry into a positional list in declaration order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;


import kotlin.collections.CollectionsKt;

public final class TrackerLogEntry {
    public final String url;
    public final List<TrackerLogCategory> blockedCategories;
    public final List<TrackerLogCategory> loadedCategories;
    public final boolean cookiesBlocked;
    public final boolean unblockedBySmartBlock;

    public TrackerLogEntry(String url, List<TrackerLogCategory> blockedCategories, List<TrackerLogCategory> loadedCategories, boolean cookiesBlocked, boolean unblockedBySmartBlock) {
        this.url = url;
        this.blockedCategories = blockedCategories;
        this.loadedCategories = loadedCategories;
        this.cookiesBlocked = cookiesBlocked;
        this.unblockedBySmartBlock = unblockedBySmartBlock;
    }

    /**
     * Requires an exact class match rather than instanceof, so only TrackerLogEntry instances
     * compare equal; the null test runs first so getClass is never called on null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(TrackerLogEntry.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TrackerLogEntry other = (TrackerLogEntry) o;
        return GeckoPigeonUtils.deepEquals(url, other.url)
                && GeckoPigeonUtils.deepEquals(blockedCategories, other.blockedCategories)
                && GeckoPigeonUtils.deepEquals(loadedCategories, other.loadedCategories)
                && GeckoPigeonUtils.deepEquals(cookiesBlocked, other.cookiesBlocked)
                && GeckoPigeonUtils.deepEquals(unblockedBySmartBlock, other.unblockedBySmartBlock);
    }
    @Override
    public int hashCode() {
        // Seeded with the class hash and folded with 31 over the same five fields that equals
        // compares, in the same order, so equal entries hash alike.
        int result = TrackerLogEntry.class.hashCode();
        result = 31 * result + GeckoPigeonUtils.deepHash(url);
        result = 31 * result + GeckoPigeonUtils.deepHash(blockedCategories);
        result = 31 * result + GeckoPigeonUtils.deepHash(loadedCategories);
        result = 31 * result + GeckoPigeonUtils.deepHash(cookiesBlocked);
        result = 31 * result + GeckoPigeonUtils.deepHash(unblockedBySmartBlock);
        return result;
    }

    /**
     * Positions are fixed: 0 url, 1 blockedCategories, 2 loadedCategories, 3 cookiesBlocked, 4
     * unblockedBySmartBlock; the two booleans are boxed into the Object array.
     */
    public List<Object> toList() {
        return CollectionsKt.listOf(new Object[] {
                url, blockedCategories, loadedCategories, cookiesBlocked, unblockedBySmartBlock});
    }

    @Override
    public String toString() {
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
