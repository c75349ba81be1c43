/*
 * Checks site permissions, cookies and browsing-data deletion, sent either as Dart messages or
 * through direct calls on the shared Components. Dart-side tests read replies where element 0 is
 * the result, or an exception class name on failure. The deletion tests bind a
 * GeckoDeleteBrowsingDataControllerImpl to a fresh messenger for each call. They compare the
 * engine storage controller's clears, a list of host-to-flags pairs with a null host for global
 * clears, against the BrowsingData flags expected. Session-file tests parse the JSON written by
 * sessionWriter to check which tabs are persisted.
 */
package eu.pelnotra.flutter_mozilla_components

import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoSitePermissionsApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.AutoplayStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.ClearDataType
import eu.pelnotra.flutter_mozilla_components.pigeons.Cookie
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDeleteBrowsingDataController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissionStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.SitePermissions
import io.flutter.embedding.engine.dart.DartExecutor
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.Engine.BrowsingData
import mozilla.components.feature.tabs.TabsUseCases
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import mozilla.components.concept.engine.permission.SitePermissions as StoredSitePermissions

@RunWith(RobolectricTestRunner::class)
class SitesAndDataTest {
    /**
     * Builds permissions for an origin with only the camera status given. All other statuses stay
     * null, and the final constructor argument is passed as is.
     */
    private fun permissions(origin: String, camera: SitePermissionStatus?) =
        SitePermissions(origin, camera, null, null, null, null, null, null, null, null, null, null, 5)

    @Test
    fun sitePermissionsFromDartAreKeptApartForPrivateBrowsing() {
        val dart = DartSide()
        // The trailing boolean selects private or normal storage. Permissions saved privately are
        // invisible to a normal lookup, and deleting them privately empties that store.
        dart.call("GeckoSitePermissionsApi.setSitePermissions", permissions("https://a.example", SitePermissionStatus.ALLOWED), true)
        val stored = dart.call("GeckoSitePermissionsApi.getSitePermissions", "https://a.example", true)[0] as SitePermissions
        assertEquals(SitePermissionStatus.ALLOWED, stored.camera)
        assertEquals(listOf(null), dart.call("GeckoSitePermissionsApi.getSitePermissions", "https://a.example", false))
        dart.call("GeckoSitePermissionsApi.deleteSitePermissions", "https://a.example", true)
        assertEquals(listOf(null), dart.call("GeckoSitePermissionsApi.getSitePermissions", "https://a.example", true))
    }

    @Test
    fun cookiesFromDartAreSetReadAndRemoved() {
        val dart = DartSide()
        // Two cookies with one name. The first has no domain, so it binds to the URL's host,
        // a.example. The second is set for domain a.example with path "/docs".
        dart.call("GeckoCookieApi.setCookie", null, null, null, null, null, null, "id", null, null, "1", "https://a.example/", null)
        dart.call("GeckoCookieApi.setCookie", null, null, "a.example", null, "/docs", null, "id", null, null, "2", "https://a.example/", null)
        val cookie = dart.call("GeckoCookieApi.getCookie", null, "https://www.a.example/docs/x", null, "id", "")[0] as Cookie
        assertEquals("the domain cookie on the longest path", "2", cookie.value)
        assertEquals(listOf(null), dart.call("GeckoCookieApi.getCookie", null, "https://www.a.example/", null, "id", ""))
        // Removing at a.example/docs takes the "/docs" cookie, so only the cookie with value "1"
        // is left.
        dart.call("GeckoCookieApi.removeCookie", null, "https://a.example/docs", null, "id", "")
        val left = dart.call("GeckoCookieApi.getAllCookies", null, null, null, null, null, "")[0] as List<*>
        assertEquals(listOf("1"), left.map { (it as Cookie).value })
    }

    @Test
    fun aCookieForAUrlWithNoHostIsAnErrorReply() {
        // "no-host" parses to no host, so setCookie throws and the reply names
        // IllegalArgumentException.
        val reply = DartSide().call("GeckoCookieApi.setCookie", null, null, null, null, null, null, "id", null, null, "1", "no-host", null)
        assertEquals("IllegalArgumentException", reply[0])
    }

    @Test
    fun deletingCookiesAndSiteDataFromDartEmptiesTheCookies() {
        val dart = DartSide()
        dart.call("GeckoCookieApi.setCookie", null, null, null, null, null, null, "id", null, null, "1", "https://a.example/", null)
        // A successful delete replies with [null], after which listing all cookies gives an empty
        // list.
        assertEquals(listOf(null), dart.call("GeckoDeleteBrowsingDataController.deleteCookiesAndSiteData"))
        assertEquals(listOf(emptyList<Cookie>()), dart.call("GeckoCookieApi.getAllCookies", null, null, null, null, null, ""))
    }

    private val components = Components(RuntimeEnvironment.getApplication(), GeckoStateEvents(DartExecutor()))
    /**
     * The storage controller's record of clear requests, read as (host, flags) pairs.
     */
    private val clears get() = (components.core.engine as GeckoEngine).runtime.storageController.clears

    /**
     * Each call binds a new controller on a new messenger over the same components, then sends the
     * named method with the given arguments.
     */
    private fun delete(method: String, vararg args: Any?): List<*> {
        val dart = DartSide(attach = false)
        GeckoDeleteBrowsingDataController.setUp(dart.messenger, GeckoDeleteBrowsingDataControllerImpl(components))
        return dart.call("GeckoDeleteBrowsingDataController.$method", *args)
    }

    @Test
    fun missingStatusesAreNoDecisionAndBothWaysKeepTheRest() = runBlocking {
        val api = GeckoSitePermissionsApiImpl(components)
        // Only camera BLOCKED and persistent storage ALLOWED are given. In storage, persistent
        // storage becomes localStorage ALLOWED and each missing status becomes NO_DECISION.
        api.setSitePermissions(permissions("https://a.example", SitePermissionStatus.BLOCKED).copy(persistentStorage = SitePermissionStatus.ALLOWED), false)
        val stored = components.core.permissionStorage.findSitePermissionsBy("https://a.example", false)!!
        assertEquals(StoredSitePermissions.Status.ALLOWED, stored.localStorage)
        assertEquals(StoredSitePermissions.Status.NO_DECISION, stored.microphone)
        // Reading back keeps BLOCKED and ALLOWED and returns NO_DECISION for the missing
        // microphone. Autoplay for audible media reads as BLOCKED.
        val back = api.getSitePermissions("https://a.example", false)!!
        assertEquals(listOf(SitePermissionStatus.BLOCKED, SitePermissionStatus.NO_DECISION, SitePermissionStatus.ALLOWED), listOf(back.camera, back.microphone, back.persistentStorage))
        assertEquals(AutoplayStatus.BLOCKED, back.autoplayAudible)
    }

    @Test
    fun deletingTabsCannotBeUndoneAndSavesTheEmptySession() {
        TabsUseCases(components.core.store, components.useCases.sessionUseCases).addTab("https://a.example/")
        delete("deleteTabs")
        // Restoring recoverable tabs after deleteTabs brings nothing back, and the session file
        // already holds an empty tabs array.
        components.core.store.dispatch(UndoAction.RestoreRecoverableTabs)
        assertTrue(components.core.store.state.tabs.isEmpty())
        val saved = JSONObject(components.core.sessionWriter.file.readText())
        assertEquals(0, saved.getJSONArray("tabs").length())
    }

    @Test
    fun theSessionFileNeverHoldsPrivateTabs() {
        val tabs = TabsUseCases(components.core.store, components.useCases.sessionUseCases)
        tabs.addTab("https://normal.example/")
        tabs.addTab("https://private.example/", private = true)
        // Writes the session now, so the file can be read straight after.
        components.core.sessionWriter.saveCurrentStateOrThrow()
        val saved = JSONObject(components.core.sessionWriter.file.readText())
        assertEquals(1, saved.getJSONArray("tabs").length())
        assertEquals("https://normal.example/", saved.getJSONArray("tabs").getJSONObject(0).getString("url"))
        // The private tab is selected, and because it is left out of the file, selectedTabId is
        // written as null.
        assertTrue("the selected tab is private", saved.isNull("selectedTabId"))
    }

    @Test
    fun eachDeleteReachesItsOwnData() {
        delete("deleteCachedFiles")
        // Deleting cached files requests one global clear of ALL_CACHES.
        assertEquals(listOf(null to BrowsingData.ALL_CACHES.toLong()), clears)
        clears.clear()

        // A stored permission for a.example must be gone after deleteSitePermissions, which also
        // requests a global ALL_SITE_SETTINGS clear.
        components.core.permissionStorage.add(StoredSitePermissions("https://a.example", savedAt = 1), false)
        delete("deleteSitePermissions")
        assertEquals(listOf(null to BrowsingData.ALL_SITE_SETTINGS.toLong()), clears)
        assertNull(components.core.permissionStorage.findSitePermissionsBy("https://a.example", false))
        clears.clear()

        // The download is added both to the store and to download storage, so deleteDownloads must
        // empty both without touching engine data.
        val download = DownloadState("https://a.example/f")
        components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        components.core.downloadStorage.add(download)
        delete("deleteDownloads")
        assertTrue(components.core.store.state.downloads.isEmpty())
        assertTrue(components.core.downloadStorage.getDownloadsList().isEmpty())
        assertTrue("downloads reach no engine data", clears.isEmpty())

        // A host clear ORs the flags of each listed type into one request for that host, here
        // COOKIES or IMAGE_CACHE.
        delete("clearDataForHost", "a.example", listOf(ClearDataType.COOKIES, ClearDataType.IMAGE_CACHE))
        assertEquals(listOf("a.example" to (BrowsingData.COOKIES or BrowsingData.IMAGE_CACHE).toLong()), clears)
    }
}
