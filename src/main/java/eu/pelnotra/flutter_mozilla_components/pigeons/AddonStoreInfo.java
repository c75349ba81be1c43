/*
 * Holds an add-on's store details as eleven public final fields set once by the constructor, with
 * value-based equals, hashCode and toString. equals and hashCode visit the fields in the same
 * declared order through GeckoPigeonUtils.deepEquals and deepHash. Adding or removing a field
 * therefore means updating the constructor and all three methods together.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public final class AddonStoreInfo {

    public final String latestVersion;
    public final String latestXpiUrl;
    /**
     * The boxed Double and Long fields can be null, and nothing here checks that ratingAverage or
     * ratingReviews fall in any range.
     */
    public final Double ratingAverage;
    public final Long ratingReviews;
    public final String summary;
    public final String description;
    public final String homepageUrl;
    public final String detailUrl;
    public final String ratingUrl;
    public final String authorName;
    public final String authorUrl;

    /**
     * Stores arguments exactly as passed, null included. The String parameters are told apart only
     * by position, so swapping two of them compiles and silently mislabels both fields.
     */
    public AddonStoreInfo(String latestVersion, String latestXpiUrl, Double ratingAverage, Long ratingReviews, String summary, String description, String homepageUrl, String detailUrl, String ratingUrl, String authorName, String authorUrl) {
        this.latestVersion = latestVersion;
        this.latestXpiUrl = latestXpiUrl;
        this.ratingAverage = ratingAverage;
        this.ratingReviews = ratingReviews;
        this.summary = summary;
        this.description = description;
        this.homepageUrl = homepageUrl;
        this.detailUrl = detailUrl;
        this.ratingUrl = ratingUrl;
        this.authorName = authorName;
        this.authorUrl = authorUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null or any class other than exactly AddonStoreInfo, before the
        // identity check. The cast on the next line depends on this check.
        if(!(o != null && o.getClass().equals(AddonStoreInfo.class))) {return false;}
        if(this == o) {return true;}
        AddonStoreInfo other = (AddonStoreInfo)o;
        // Compares in declaration order and stops at the first differing field.
        return GeckoPigeonUtils.deepEquals(latestVersion, other.latestVersion)
                && GeckoPigeonUtils.deepEquals(latestXpiUrl, other.latestXpiUrl)
                && GeckoPigeonUtils.deepEquals(ratingAverage, other.ratingAverage)
                && GeckoPigeonUtils.deepEquals(ratingReviews, other.ratingReviews)
                && GeckoPigeonUtils.deepEquals(summary, other.summary)
                && GeckoPigeonUtils.deepEquals(description, other.description)
                && GeckoPigeonUtils.deepEquals(homepageUrl, other.homepageUrl)
                && GeckoPigeonUtils.deepEquals(detailUrl, other.detailUrl)
                && GeckoPigeonUtils.deepEquals(ratingUrl, other.ratingUrl)
                && GeckoPigeonUtils.deepEquals(authorName, other.authorName)
                && GeckoPigeonUtils.deepEquals(authorUrl, other.authorUrl);
    }

    @Override
    public int hashCode() {
        // Folds in the class hash, then each field hash as 31 * result + h, in the same order
        // equals compares them. Overflow wraps in int arithmetic without error.
        int result = 0;
        result = 31 * result + this.getClass().hashCode();
        result = 31 * result + GeckoPigeonUtils.deepHash(latestVersion);
        result = 31 * result + GeckoPigeonUtils.deepHash(latestXpiUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(ratingAverage);
        result = 31 * result + GeckoPigeonUtils.deepHash(ratingReviews);
        result = 31 * result + GeckoPigeonUtils.deepHash(summary);
        result = 31 * result + GeckoPigeonUtils.deepHash(description);
        result = 31 * result + GeckoPigeonUtils.deepHash(homepageUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(detailUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(ratingUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(authorName);
        result = 31 * result + GeckoPigeonUtils.deepHash(authorUrl);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null. Values are not quoted or escaped, so a summary
        // containing ", " cannot be told apart from a field boundary.
        return "AddonStoreInfo(latestVersion=" + latestVersion
                + ", latestXpiUrl=" + latestXpiUrl
                + ", ratingAverage=" + ratingAverage
                + ", ratingReviews=" + ratingReviews
                + ", summary=" + summary
                + ", description=" + description
                + ", homepageUrl=" + homepageUrl
                + ", detailUrl=" + detailUrl
                + ", ratingUrl=" + ratingUrl
                + ", authorName=" + authorName
                + ", authorUrl=" + authorUrl
                 + ")";
    }
}
