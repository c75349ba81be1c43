/*
 * Fetches the stored site permissions for one origin, in private or normal mode, by running the
 * storage lookup on that storage's own dispatcher.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.PermissionStorage
import kotlinx.coroutines.withContext

class SitePermissionRemoval(
    private val impl: GeckoSitePermissionsApiImpl,
    private val origin: String,
    private val isPrivate: Boolean
) {

    // Looks up the stored permissions of the origin on the storage's dispatcher
    suspend fun permissions() = lookUp(impl.components.core.permissionStorage, origin, isPrivate)

    /**
     * The parameters shadow the constructor fields of the same names, so the body uses the values
     * passed in.
     */
    private suspend fun lookUp(permissionStorage: PermissionStorage, origin: String, isPrivate: Boolean) =
        withContext(permissionStorage.dispatcher) {
            permissionStorage.findSitePermissionsBy(origin, isPrivate)
        }
}
