/*
 * Holds one preview of a listing as three strings, with equals and hashCode that cover the same
 * three fields in the same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

public final class AddonListingPreview {

    public final String imageUrl;
    public final String thumbnailUrl;
    public final String caption;

    public AddonListingPreview(String imageUrl, String thumbnailUrl, String caption) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.caption = caption;
    }

    @Override
    public boolean equals(Object o) {
        // Requires an exact runtime-class match, so null or any other type yields false.
        if(!(o != null && o.getClass().equals(AddonListingPreview.class))) {return false;}
        if(this == o) {return true;}
        AddonListingPreview other = (AddonListingPreview)o;
        return GeckoPigeonUtils.deepEquals(imageUrl, other.imageUrl)
                && GeckoPigeonUtils.deepEquals(thumbnailUrl, other.thumbnailUrl)
                && GeckoPigeonUtils.deepEquals(caption, other.caption);
    }

    @Override
    public int hashCode() {
        // The result is ((31*c + h1)*31 + h2)*31 + h3 for class hash c and field hashes h1 to h3.
        // For example, c=1 with all field hashes 0 gives 29791.
        int result = 0;
        result = 31 * result + this.getClass().hashCode();
        result = 31 * result + GeckoPigeonUtils.deepHash(imageUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(thumbnailUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(caption);
        return result;
    }

    @Override
    public String toString() {
        return "AddonListingPreview(imageUrl=" + imageUrl
                + ", thumbnailUrl=" + thumbnailUrl
                + ", caption=" + caption
                 + ")";
    }
}
