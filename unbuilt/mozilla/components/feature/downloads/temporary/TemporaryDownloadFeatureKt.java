/*
 * Holds the cache directory name in a public non-final static field, and getCacheDirName returns
 * whatever value that field holds at the time of the call.
 */
package mozilla.components.feature.downloads.temporary;

public abstract class TemporaryDownloadFeatureKt {
    public static String cacheDirName = "mozac_share_cache";

    public static final String getCacheDirName() {
        return cacheDirName;
    }
}
