/*
 * Carries a snapshot of one tab: ids for the tab, its parent and its context, the URL and title, a
 * long load progress and four state flags. Equality compares every field through
 * TextStreamsKt.deepEquals. hashCode folds the same fields in the same order, and toString prints
 * them all by name.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class TabContentState {
    public final String id;
    public final String parentId;
    public final String contextId;
    public final String url;
    public final String title;
    public final long progress;
    public final boolean isPrivate;
    public final boolean isFullScreen;
    public final boolean isLoading;
    public final boolean showToolbarAsExpanded;

    /**
     * Takes progress first, ahead of id, although the fields and toString put id first; callers
     * passing arguments by position must follow this signature order.
     */
    public TabContentState(long progress, String id, String parentId, String contextId, String url, String title, boolean isPrivate, boolean isFullScreen, boolean isLoading, boolean showToolbarAsExpanded) {
        this.id = id;
        this.parentId = parentId;
        this.contextId = contextId;
        this.url = url;
        this.title = title;
        this.progress = progress;
        this.isPrivate = isPrivate;
        this.isFullScreen = isFullScreen;
        this.isLoading = isLoading;
        this.showToolbarAsExpanded = showToolbarAsExpanded;
    }

    @Override
    public boolean equals(Object o) {
        // The exact class comparison keeps subclasses and other records from matching, and null is
        // rejected before getClass is called.
        if (o == null || !o.getClass().equals(TabContentState.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TabContentState other = (TabContentState) o;
        // All ten fields must match. progress and the four booleans are boxed when passed to
        // deepEquals, and the && chain stops at the first mismatch.
        return TextStreamsKt.deepEquals(id, other.id)
                && TextStreamsKt.deepEquals(parentId, other.parentId)
                && TextStreamsKt.deepEquals(contextId, other.contextId)
                && TextStreamsKt.deepEquals(url, other.url)
                && TextStreamsKt.deepEquals(title, other.title)
                && TextStreamsKt.deepEquals(progress, other.progress)
                && TextStreamsKt.deepEquals(isPrivate, other.isPrivate)
                && TextStreamsKt.deepEquals(isFullScreen, other.isFullScreen)
                && TextStreamsKt.deepEquals(isLoading, other.isLoading)
                && TextStreamsKt.deepEquals(showToolbarAsExpanded, other.showToolbarAsExpanded);
    }
    @Override
    public int hashCode() {
        // With only id the result would be 31 * classHash + deepHash(id); each further field
        // multiplies the running total by 31 again, and int overflow simply wraps.
        int result = TabContentState.class.hashCode();
        result = 31 * result + TextStreamsKt.deepHash(id);
        result = 31 * result + TextStreamsKt.deepHash(parentId);
        result = 31 * result + TextStreamsKt.deepHash(contextId);
        result = 31 * result + TextStreamsKt.deepHash(url);
        result = 31 * result + TextStreamsKt.deepHash(title);
        result = 31 * result + TextStreamsKt.deepHash(progress);
        result = 31 * result + TextStreamsKt.deepHash(isPrivate);
        result = 31 * result + TextStreamsKt.deepHash(isFullScreen);
        result = 31 * result + TextStreamsKt.deepHash(isLoading);
        result = 31 * result + TextStreamsKt.deepHash(showToolbarAsExpanded);
        return result;
    }

    @Override
    public String toString() {
        // Lists fields as name=value pairs separated by commas; null strings print as null.
        return new StringBuilder("TabContentState")
                .append("(")
                .append("id=").append(id).append(", ")
                .append("parentId=").append(parentId).append(", ")
                .append("contextId=").append(contextId).append(", ")
                .append("url=").append(url).append(", ")
                .append("title=").append(title).append(", ")
                .append("progress=").append(progress).append(", ")
                .append("isPrivate=").append(isPrivate).append(", ")
                .append("isFullScreen=").append(isFullScreen).append(", ")
                .append("isLoading=").append(isLoading).append(", ")
                .append("showToolbarAsExpanded=").append(showToolbarAsExpanded)
                .append(")")
                .toString();
    }
}
