/*
 * Wraps a single URL as a tracking protection exception entry, with field-based equality, hashing,
 * a one-element list form and a readable string.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class TrackingProtectionException {
    public final String url;

    public TrackingProtectionException(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        // Null and other classes are unequal; identity is checked only after the class test.
        if (o == null || !o.getClass().equals(TrackingProtectionException.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TrackingProtectionException other = (TrackingProtectionException) o;
        return TextStreamsKt.deepEquals(url, other.url);
    }
    @Override
    public int hashCode() {
        // The result is 31 * classHash + deepHash(url).
        int result = TrackingProtectionException.class.hashCode();
        result = 31 * result + TextStreamsKt.deepHash(url);
        return result;
    }

    /**
     * Returns a list whose only element, at index 0, is url, built through GlUtil.listOf.
     */
    public List<Object> toList() {
        return GlUtil.listOf(
                url);
    }

    @Override
    public String toString() {
        return new StringBuilder("TrackingProtectionException")
                .append("(")
                .append("url=").append(url)
                .append(")")
                .toString();
    }
}
