/*
 * Pairs a site URL with its title; equality, hashing and toString all cover exactly these two
 * fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.io.TextStreamsKt;

public final class TopFrecentSiteInfo {
    public final String url;
    public final String title;

    public TopFrecentSiteInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact class, so null or any other type is unequal.
        if (o == null || !o.getClass().equals(TopFrecentSiteInfo.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TopFrecentSiteInfo other = (TopFrecentSiteInfo) o;
        return TextStreamsKt.deepEquals(url, other.url)
                && TextStreamsKt.deepEquals(title, other.title);
    }
    @Override
    public int hashCode() {
        // Gives hash = 31 * (31 * classHash + deepHash(url)) + deepHash(title), so url and title
        // contribute with different weights.
        int result = TopFrecentSiteInfo.class.hashCode();
        result = 31 * result + TextStreamsKt.deepHash(url);
        result = 31 * result + TextStreamsKt.deepHash(title);
        return result;
    }

    @Override
    public String toString() {
        // Prints as TopFrecentSiteInfo(url=..., title=...), with null fields shown as null.
        return new StringBuilder("TopFrecentSiteInfo")
                .append("(")
                .append("url=").append(url).append(", ")
                .append("title=").append(title)
                .append(")")
                .toString();
    }
}
