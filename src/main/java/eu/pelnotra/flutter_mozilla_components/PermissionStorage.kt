/*
 * Wraps a site-permissions storage and forwards each call to it unchanged, passing isPrivate on so
 * that private and normal browsing keep separate entries. Nothing here switches threads:
 * dispatcher is only held for callers to run these calls on, and defaults to the IO pool.
 */
package eu.pelnotra.flutter_mozilla_components

import kotlinx.coroutines.Dispatchers
import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.feature.sitepermissions.SitePermissionsStorage
import kotlin.coroutines.CoroutineContext

/** The permissions given to sites, apart for private and normal browsing. Callers run it on [dispatcher]. */
class PermissionStorage(
    val dispatcher: CoroutineContext = Dispatchers.IO,
    private val permissionsStorage: SitePermissionsStorage = SitePermissionsStorage(),
) {
    fun add(sitePermissions: SitePermissions, isPrivate: Boolean) = permissionsStorage.save(sitePermissions, isPrivate)

    /**
     * Null when nothing is stored for origin in that browsing mode.
     */
    fun findSitePermissionsBy(origin: String, isPrivate: Boolean): SitePermissions? = permissionsStorage.findSitePermissionsBy(origin, isPrivate)

    fun updateSitePermissions(sitePermissions: SitePermissions, isPrivate: Boolean) = permissionsStorage.update(sitePermissions, isPrivate)

    fun deleteSitePermissions(sitePermissions: SitePermissions, isPrivate: Boolean) = permissionsStorage.remove(sitePermissions, isPrivate)

    fun deleteAllSitePermissions() = permissionsStorage.removeAll()
}
