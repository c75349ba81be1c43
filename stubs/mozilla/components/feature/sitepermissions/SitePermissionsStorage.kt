// Stand-in for android-components' site permissions storage: the permissions of each origin, kept in
// memory, apart for private and normal browsing.
package mozilla.components.feature.sitepermissions

import mozilla.components.concept.engine.permission.SitePermissions

class SitePermissionsStorage {
    private val stored = mutableMapOf<Pair<String, Boolean>, SitePermissions>()

    @Synchronized
    fun save(sitePermissions: SitePermissions, private: Boolean) {
        stored[sitePermissions.origin to private] = sitePermissions
    }

    @Synchronized
    fun update(sitePermissions: SitePermissions, private: Boolean) = save(sitePermissions, private)

    @Synchronized
    fun findSitePermissionsBy(origin: String, private: Boolean): SitePermissions? = stored[origin to private]

    @Synchronized
    fun remove(sitePermissions: SitePermissions, private: Boolean) {
        stored.remove(sitePermissions.origin to private)
    }

    @Synchronized
    fun removeAll() = stored.clear()
}
