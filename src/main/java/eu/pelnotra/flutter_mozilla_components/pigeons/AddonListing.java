/*
 * Holds one add-on store listing as thirty public final fields set once by the constructor, and
 * builds value equality, hashing, a positional list and a readable string from them. equals and
 * hashCode walk the fields in the same declared order through GeckoPigeonUtils.deepEquals and
 * deepHash, so listings that compare equal also hash alike as long as both methods keep covering
 * the same fields. toList emits the fields in constructor-parameter order, which makes position
 * the only link between an element and its field. Adding, removing or reordering a field therefore
 * means changing the constructor, equals, hashCode, toList and toString together.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;


/**
 * Declared final, so no subclass can exist and the exact-class test in equals accepts every
 * AddonListing instance.
 */
public final class AddonListing {

    public final String id;
    public final String name;
    public final String summary;
    public final String description;
    public final String iconUrl;
    public final String latestVersion;
    public final String downloadUrl;
    /**
     * The boxed Double and Long fields, this one and those below, may hold null, unlike
     * hasPrivacyPolicy, which is a primitive boolean and always holds true or false.
     */
    public final Double ratingAverage;
    public final Long ratingReviews;
    public final String authorName;
    public final String authorUrl;
    public final String homepageUrl;
    public final String detailUrl;
    public final String ratingUrl;
    public final Long averageDailyUsers;
    public final AddonStorePromoted promoted;
    /**
     * The constructor stores each list by the reference it is given and does not copy it. If a
     * caller later changes that list, the change shows through this object and alters its equals,
     * hashCode, toList and toString results.
     */
    public final List<AddonListingPreview> previews;
    public final List<String> permissions;
    public final List<String> hostPermissions;
    public final List<String> optionalPermissions;
    public final List<String> dataCollectionPermissions;
    public final Long fileSize;
    public final String lastUpdated;
    public final String licenseName;
    public final String licenseUrl;
    public final String supportUrl;
    public final String supportEmail;
    public final List<String> categories;
    public final boolean hasPrivacyPolicy;
    public final String slug;

    /**
     * Does no validation or copying: every argument, including null for any reference parameter,
     * is stored as given. Many parameters share the type String, so swapping two of them still
     * compiles and silently mislabels both fields.
     */
    public AddonListing(String id, String name, String summary, String description, String iconUrl, String latestVersion, String downloadUrl, Double ratingAverage, Long ratingReviews, String authorName, String authorUrl, String homepageUrl, String detailUrl, String ratingUrl, Long averageDailyUsers, AddonStorePromoted promoted, List<AddonListingPreview> previews, List<String> permissions, List<String> hostPermissions, List<String> optionalPermissions, List<String> dataCollectionPermissions, Long fileSize, String lastUpdated, String licenseName, String licenseUrl, String supportUrl, String supportEmail, List<String> categories, boolean hasPrivacyPolicy, String slug) {
        this.id = id;
        this.name = name;
        this.summary = summary;
        this.description = description;
        this.iconUrl = iconUrl;
        this.latestVersion = latestVersion;
        this.downloadUrl = downloadUrl;
        this.ratingAverage = ratingAverage;
        this.ratingReviews = ratingReviews;
        this.authorName = authorName;
        this.authorUrl = authorUrl;
        this.homepageUrl = homepageUrl;
        this.detailUrl = detailUrl;
        this.ratingUrl = ratingUrl;
        this.averageDailyUsers = averageDailyUsers;
        this.promoted = promoted;
        this.previews = previews;
        this.permissions = permissions;
        this.hostPermissions = hostPermissions;
        this.optionalPermissions = optionalPermissions;
        this.dataCollectionPermissions = dataCollectionPermissions;
        this.fileSize = fileSize;
        this.lastUpdated = lastUpdated;
        this.licenseName = licenseName;
        this.licenseUrl = licenseUrl;
        this.supportUrl = supportUrl;
        this.supportEmail = supportEmail;
        this.categories = categories;
        this.hasPrivacyPolicy = hasPrivacyPolicy;
        this.slug = slug;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null and for any object whose runtime class is not exactly
        // AddonListing, before the identity shortcut. The cast below relies on this check having
        // passed.
        if(!(o != null && o.getClass().equals(AddonListing.class))) {return false;}
        if(this == o) {return true;}
        AddonListing other = (AddonListing)o;
        // Compares in declaration order and stops at the first mismatch, so a differing id ends
        // the check at once. hasPrivacyPolicy is autoboxed to Boolean for its call.
        return GeckoPigeonUtils.deepEquals(id, other.id)
                && GeckoPigeonUtils.deepEquals(name, other.name)
                && GeckoPigeonUtils.deepEquals(summary, other.summary)
                && GeckoPigeonUtils.deepEquals(description, other.description)
                && GeckoPigeonUtils.deepEquals(iconUrl, other.iconUrl)
                && GeckoPigeonUtils.deepEquals(latestVersion, other.latestVersion)
                && GeckoPigeonUtils.deepEquals(downloadUrl, other.downloadUrl)
                && GeckoPigeonUtils.deepEquals(ratingAverage, other.ratingAverage)
                && GeckoPigeonUtils.deepEquals(ratingReviews, other.ratingReviews)
                && GeckoPigeonUtils.deepEquals(authorName, other.authorName)
                && GeckoPigeonUtils.deepEquals(authorUrl, other.authorUrl)
                && GeckoPigeonUtils.deepEquals(homepageUrl, other.homepageUrl)
                && GeckoPigeonUtils.deepEquals(detailUrl, other.detailUrl)
                && GeckoPigeonUtils.deepEquals(ratingUrl, other.ratingUrl)
                && GeckoPigeonUtils.deepEquals(averageDailyUsers, other.averageDailyUsers)
                && GeckoPigeonUtils.deepEquals(promoted, other.promoted)
                && GeckoPigeonUtils.deepEquals(previews, other.previews)
                && GeckoPigeonUtils.deepEquals(permissions, other.permissions)
                && GeckoPigeonUtils.deepEquals(hostPermissions, other.hostPermissions)
                && GeckoPigeonUtils.deepEquals(optionalPermissions, other.optionalPermissions)
                && GeckoPigeonUtils.deepEquals(dataCollectionPermissions, other.dataCollectionPermissions)
                && GeckoPigeonUtils.deepEquals(fileSize, other.fileSize)
                && GeckoPigeonUtils.deepEquals(lastUpdated, other.lastUpdated)
                && GeckoPigeonUtils.deepEquals(licenseName, other.licenseName)
                && GeckoPigeonUtils.deepEquals(licenseUrl, other.licenseUrl)
                && GeckoPigeonUtils.deepEquals(supportUrl, other.supportUrl)
                && GeckoPigeonUtils.deepEquals(supportEmail, other.supportEmail)
                && GeckoPigeonUtils.deepEquals(categories, other.categories)
                && GeckoPigeonUtils.deepEquals(hasPrivacyPolicy, other.hasPrivacyPolicy)
                && GeckoPigeonUtils.deepEquals(slug, other.slug);
    }

    @Override
    public int hashCode() {
        // Starts from 0, folds in the class hash first, then each field as result = 31 * result +
        // deepHash(field). int overflow wraps silently. Example with a class hash of 7 and one
        // field hash of 3: 31*0+7 = 7, then 31*7+3 = 220.
        int result = 0;
        result = 31 * result + this.getClass().hashCode();
        result = 31 * result + GeckoPigeonUtils.deepHash(id);
        result = 31 * result + GeckoPigeonUtils.deepHash(name);
        result = 31 * result + GeckoPigeonUtils.deepHash(summary);
        result = 31 * result + GeckoPigeonUtils.deepHash(description);
        result = 31 * result + GeckoPigeonUtils.deepHash(iconUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(latestVersion);
        result = 31 * result + GeckoPigeonUtils.deepHash(downloadUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(ratingAverage);
        result = 31 * result + GeckoPigeonUtils.deepHash(ratingReviews);
        result = 31 * result + GeckoPigeonUtils.deepHash(authorName);
        result = 31 * result + GeckoPigeonUtils.deepHash(authorUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(homepageUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(detailUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(ratingUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(averageDailyUsers);
        result = 31 * result + GeckoPigeonUtils.deepHash(promoted);
        result = 31 * result + GeckoPigeonUtils.deepHash(previews);
        result = 31 * result + GeckoPigeonUtils.deepHash(permissions);
        result = 31 * result + GeckoPigeonUtils.deepHash(hostPermissions);
        result = 31 * result + GeckoPigeonUtils.deepHash(optionalPermissions);
        result = 31 * result + GeckoPigeonUtils.deepHash(dataCollectionPermissions);
        result = 31 * result + GeckoPigeonUtils.deepHash(fileSize);
        result = 31 * result + GeckoPigeonUtils.deepHash(lastUpdated);
        result = 31 * result + GeckoPigeonUtils.deepHash(licenseName);
        result = 31 * result + GeckoPigeonUtils.deepHash(licenseUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(supportUrl);
        result = 31 * result + GeckoPigeonUtils.deepHash(supportEmail);
        result = 31 * result + GeckoPigeonUtils.deepHash(categories);
        result = 31 * result + GeckoPigeonUtils.deepHash(hasPrivacyPolicy);
        result = 31 * result + GeckoPigeonUtils.deepHash(slug);
        return result;
    }

    public List<Object> toList() {
        // Arrays.asList wraps a new varargs array in a fixed-size list: set replaces an element,
        // but add or remove throws UnsupportedOperationException. Null fields appear as null
        // elements. Index 0 is id, index 28 is hasPrivacyPolicy boxed to Boolean, and index 29 is
        // slug. Elements are the field references themselves, so nested lists such as previews are
        // shared with this object.
        return Arrays.asList(
                id,
                name,
                summary,
                description,
                iconUrl,
                latestVersion,
                downloadUrl,
                ratingAverage,
                ratingReviews,
                authorName,
                authorUrl,
                homepageUrl,
                detailUrl,
                ratingUrl,
                averageDailyUsers,
                promoted,
                previews,
                permissions,
                hostPermissions,
                optionalPermissions,
                dataCollectionPermissions,
                fileSize,
                lastUpdated,
                licenseName,
                licenseUrl,
                supportUrl,
                supportEmail,
                categories,
                hasPrivacyPolicy,
                slug
        );
    }

    @Override
    public String toString() {
        // Null fields print as the text null, enum fields print their constant name and lists
        // print through their own toString. Values are neither quoted nor escaped, so text
        // containing ", name=" makes the output ambiguous.
        return "AddonListing(id=" + id
                + ", name=" + name
                + ", summary=" + summary
                + ", description=" + description
                + ", iconUrl=" + iconUrl
                + ", latestVersion=" + latestVersion
                + ", downloadUrl=" + downloadUrl
                + ", ratingAverage=" + ratingAverage
                + ", ratingReviews=" + ratingReviews
                + ", authorName=" + authorName
                + ", authorUrl=" + authorUrl
                + ", homepageUrl=" + homepageUrl
                + ", detailUrl=" + detailUrl
                + ", ratingUrl=" + ratingUrl
                + ", averageDailyUsers=" + averageDailyUsers
                + ", promoted=" + promoted
                + ", previews=" + previews
                + ", permissions=" + permissions
                + ", hostPermissions=" + hostPermissions
                + ", optionalPermissions=" + optionalPermissions
                + ", dataCollectionPermissions=" + dataCollectionPermissions
                + ", fileSize=" + fileSize
                + ", lastUpdated=" + lastUpdated
                + ", licenseName=" + licenseName
                + ", licenseUrl=" + licenseUrl
                + ", supportUrl=" + supportUrl
                + ", supportEmail=" + supportEmail
                + ", categories=" + categories
                + ", hasPrivacyPolicy=" + hasPrivacyPolicy
                + ", slug=" + slug
                 + ")";
    }
}
