/*
 * Converts site permissions between the Dart shape and the stored shape, and reads, saves and
 * deletes them in the permission storage for private or normal browsing. Reads and deletes get the
 * stored record from SitePermissionRemoval's permissions(). A save first looks the origin up to
 * choose between add and update, and storage writes run on the storage's own dispatcher. Each
 * status and autoplay value maps across by enum name, so a name missing on the other side makes
 * valueOf throw IllegalArgumentException.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.AutoplayStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSitePermissionsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissionStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import kotlinx.coroutines.withContext
import mozilla.components.concept.engine.permission.SitePermissions as StoredSitePermissions

/** The site permissions calls from Dart, on the permission storage; private and normal browsing keep theirs apart. */
class GeckoSitePermissionsApiImpl(val components: Components) : GeckoSitePermissionsApi {
    /**
     * A getter, so components is read on every access rather than once.
     */
    private val storage get() = components.core.permissionStorage

    /** Null for a site whose permissions were never set. */
    override suspend fun getSitePermissions(origin: String, private: Boolean): SitePermissions? =
        SitePermissionRemoval(this, origin, private).permissions()?.toPigeon()

    /** Saves the site's permissions, or updates them if it has some. */
    override suspend fun setSitePermissions(permissions: SitePermissions, private: Boolean) = withContext(storage.dispatcher) {
        // Converted once, so add and update get the same record.
        val stored = permissions.toStored()
        // The existence check is per origin and per browsing mode, so an origin saved only in
        // normal browsing is added anew when saved with private set.
        if (storage.findSitePermissionsBy(permissions.origin, private) == null) storage.add(stored, private)
        else storage.updateSitePermissions(stored, private)
    }

    override suspend fun deleteSitePermissions(origin: String, private: Boolean) {
        // With no stored record, this returns before switching dispatcher and deletes nothing.
        val stored = SitePermissionRemoval(this, origin, private).permissions() ?: return
        withContext(storage.dispatcher) { storage.deleteSitePermissions(stored, private) }
    }

    /**
     * Builds the Dart value field by field, each status converted by name through toPigeon;
     * savedAt is passed as stored.
     */
    private fun StoredSitePermissions.toPigeon() = SitePermissions(
        origin, camera.toPigeon(), microphone.toPigeon(), location.toPigeon(), notification.toPigeon(), localStorage.toPigeon(),
        crossOriginStorageAccess.toPigeon(), mediaKeySystemAccess.toPigeon(), localDeviceAccess.toPigeon(), localNetworkAccess.toPigeon(),
        AutoplayStatus.valueOf(autoplayAudible.name), AutoplayStatus.valueOf(autoplayInaudible.name), savedAt,
    )

    /** A status Dart leaves out is no decision; an autoplay status left out is the storage's default. */
    private fun SitePermissions.toStored(): StoredSitePermissions {
        // Holds only origin and savedAt, so its other fields are the storage defaults that the
        // autoplay fallbacks below read.
        val defaults = StoredSitePermissions(origin, savedAt = savedAt)
        return defaults.copy(
            camera = camera.toStored(), microphone = microphone.toStored(), location = location.toStored(),
            notification = notification.toStored(), localStorage = persistentStorage.toStored(),
            crossOriginStorageAccess = crossOriginStorageAccess.toStored(), mediaKeySystemAccess = mediaKeySystemAccess.toStored(),
            localDeviceAccess = localDeviceAccess.toStored(), localNetworkAccess = localNetworkAccess.toStored(),
            autoplayAudible = autoplayAudible?.let { StoredSitePermissions.AutoplayStatus.valueOf(it.name) } ?: defaults.autoplayAudible,
            autoplayInaudible = autoplayInaudible?.let { StoredSitePermissions.AutoplayStatus.valueOf(it.name) } ?: defaults.autoplayInaudible,
        )
    }

    private fun StoredSitePermissions.Status.toPigeon() = SitePermissionStatus.valueOf(name)

    /**
     * For example, a null camera from Dart becomes NO_DECISION; any other value must share its
     * name with a stored Status.
     */
    private fun SitePermissionStatus?.toStored() =
        this?.let { StoredSitePermissions.Status.valueOf(it.name) } ?: StoredSitePermissions.Status.NO_DECISION
}
