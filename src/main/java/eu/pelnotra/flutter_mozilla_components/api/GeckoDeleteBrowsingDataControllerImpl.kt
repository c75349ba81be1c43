/*
 * Serves Dart's delete-browsing-data calls. Each call starts a coroutine on the main thread that
 * runs its steps in order, then reports through Dart's callback. clearData turns the engine's
 * success and error callbacks into suspension. A step that throws ends its call, so the later
 * steps of that call do not run.
 */
@file:Suppress("UNCHECKED_CAST")

package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.Core
import eu.pelnotra.flutter_mozilla_components.pigeons.ClearDataType
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDeleteBrowsingDataController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.concept.engine.Engine.BrowsingData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The delete browsing data calls from Dart. Each runs on the main thread and answers when done; the
 * steps are `DeleteTabsLambda` and `DeleteDownloadsLambda`, and the calls that a `*Continuation` class
 * resumes are written in continuation-passing form (see Continuations.kt).
 */
class GeckoDeleteBrowsingDataControllerImpl(val components: Components) : GeckoDeleteBrowsingDataController {
    /**
     * Each call gets its own scope on the main dispatcher. runCatching turns a thrown step into a
     * failed Result, so Dart's callback runs on success and on failure alike.
     */
    private fun launch(callback: (Result<Unit>) -> Unit, block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { callback(runCatching { block() }) }
    }

    override fun deleteTabs(callback: (Result<Unit>) -> Unit) = launch(callback) { deleteTabs() }

    override fun deleteBrowsingHistory(callback: (Result<Unit>) -> Unit) = launch(callback) { components.core.historyStorage.deleteEverything() }

    override fun deleteCookiesAndSiteData(callback: (Result<Unit>) -> Unit) = launch(callback) {
        // Cookies and auth sessions are cleared first. If that fails, the DOM storages are left as
        // they are.
        clearData(BrowsingData.select(BrowsingData.COOKIES, BrowsingData.AUTH_SESSIONS), null)
        clearTrackingProtectionData()
    }

    override fun deleteCachedFiles(callback: (Result<Unit>) -> Unit) = launch(callback) { runOnMain(DeleteDownloadsLambda(this, null, 1)) }

    override fun deleteSitePermissions(callback: (Result<Unit>) -> Unit) = launch(callback) { deleteSitePermissions() }

    override fun deleteDownloads(callback: (Result<Unit>) -> Unit) = launch(callback) { deleteDownloads() }

    override fun clearDataForSessionContext(sessionContextId: String, callback: (Result<Unit>) -> Unit) = launch(callback) {
        (components.core.engine as GeckoEngine).runtime.storageController.clearDataForSessionContext(sessionContextId)
    }

    override fun clearDataForHost(host: String, dataTypes: List<ClearDataType>, callback: (Result<Unit>) -> Unit) = launch(callback) {
        // Each ClearDataType maps to one engine flag, and select combines them. For example,
        // [COOKIES, DOM_STORAGES] clears both kinds for host alone. The spread operator passes the
        // mapped IntArray as varargs.
        clearData(BrowsingData.select(*dataTypes.map { it.toBrowsingData() }.toIntArray()), host)
    }

    /** Removes every tab, for good, then the tabs saved from the session before. */
    suspend fun deleteTabs() {
        // Hands the caller's own continuation to the explicit form. A value comes back at once,
        // while COROUTINE_SUSPENDED makes this call suspend until that continuation is resumed.
        suspendCoroutineUninterceptedOrReturn<Any?> { deleteTabs(it) }
    }

    /**
     * Renamed on the JVM because the suspend deleteTabs() above already compiles to
     * deleteTabs(Continuation), which would clash with this method's signature.
     */
    @JvmName("deleteTabsOrSuspend")
    fun deleteTabs(completion: Continuation<Any?>): Any? {
        // A continuation that calls back has its sign bit set, so a negative label means the body
        // has ended. Its result is then returned, or its failure thrown, without running the body
        // again.
        if (completion is DeleteTabsContinuation && completion.label < 0) return resumed(completion.result)
        return step(DeleteTabsContinuation(this, completion)) {
            runOnMain(DeleteTabsLambda(this, null, 0))
            deletePreviousSessionTabs(components.core)
        }
    }

    /** Saves the current state over the session saved before, so its tabs don't come back at the next start. */
    suspend fun deletePreviousSessionTabs(core: Core) {
        suspendCoroutineUninterceptedOrReturn<Any?> { deletePreviousSessionTabs(core, it) }
    }

    @JvmName("deletePreviousSessionTabsOrSuspend")
    fun deletePreviousSessionTabs(core: Core?, completion: Continuation<Any?>): Any? {
        // The continuation calls back with null for core. This check returns before the body runs,
        // so that null is never used.
        if (completion is DeletePreviousSessionTabsContinuation && completion.label < 0) return resumed(completion.result)
        return step(DeletePreviousSessionTabsContinuation(this, completion).also { it.core = core }) {
            // Unlike the other steps, this one runs on the IO pool, off the main thread.
            withContext(Dispatchers.IO, DeleteTabsLambda(this, null, 2) as suspend CoroutineScope.() -> Any?)
        }
    }

    /** Removes the downloads from the browser state, then from the download storage. */
    suspend fun deleteDownloads() {
        suspendCoroutineUninterceptedOrReturn<Any?> { deleteDownloads(it) }
    }

    @JvmName("deleteDownloadsOrSuspend")
    fun deleteDownloads(completion: Continuation<Any?>): Any? {
        if (completion is DeleteDownloadsContinuation && completion.label < 0) return resumed(completion.result)
        return step(DeleteDownloadsContinuation(this, completion)) {
            // The two main-thread steps run one after the other; the second starts only when the
            // first has returned.
            runOnMain(DeleteTabsLambda(this, null, 1))
            runOnMain(DeleteDownloadsLambda(this, null, 0))
        }
    }

    /** Clears the engine's site settings, then the stored permissions. */
    suspend fun deleteSitePermissions() {
        suspendCoroutineUninterceptedOrReturn<Any?> { deleteSitePermissions(it) }
    }

    @JvmName("deleteSitePermissionsOrSuspend")
    fun deleteSitePermissions(completion: Continuation<Any?>): Any? {
        if (completion is DeleteSitePermissionsContinuation && completion.label < 0) return resumed(completion.result)
        return step(DeleteSitePermissionsContinuation(this, completion)) {
            runOnMain(DeleteDownloadsLambda(this, null, 2))
            runOnMain(DeleteDownloadsLambda(this, null, 3))
        }
    }

    /** Clears the [data] kinds in the engine, of every site or of [host] only. */
    suspend fun clearData(data: BrowsingData, host: String?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { clearData(data, host, it) }
    }

    @JvmName("clearDataOrSuspend")
    fun clearData(data: BrowsingData?, host: String?, completion: Continuation<Any?>): Any? {
        // data is nullable because the continuation calls back with null. This return comes first,
        // so data!! below only sees the value that the suspend clearData passed in.
        if (completion is ClearDataContinuation && completion.label < 0) return resumed(completion.result)
        return step(ClearDataContinuation(this, completion)) {
            // Bridges the engine's two callbacks. Success resumes with Unit, while the engine's
            // error is rethrown here and fails the caller's step.
            suspendCoroutine { done ->
                components.core.engine.clearData(data!!, host, { done.resume(Unit) }, { done.resumeWithException(it) })
            }
        }
    }

    /** Clears what sites keep besides cookies (DOM storages), where trackers keep their ids too. */
    suspend fun clearTrackingProtectionData() {
        suspendCoroutineUninterceptedOrReturn<Any?> { clearTrackingProtectionData(it) }
    }

    @JvmName("clearTrackingProtectionDataOrSuspend")
    fun clearTrackingProtectionData(completion: Continuation<Any?>): Any? {
        if (completion is ClearTrackingProtectionDataContinuation && completion.label < 0) return resumed(completion.result)
        // Clears DOM storages only, for every site, through the suspend clearData.
        return step(ClearTrackingProtectionDataContinuation(this, completion)) { clearData(BrowsingData.select(BrowsingData.DOM_STORAGES), null) }
    }

    /** Runs a delete step on the main thread. */
    private suspend fun runOnMain(lambda: Any) = withContext(Dispatchers.Main, lambda as suspend CoroutineScope.() -> Any?)

    /**
     * A when used as an expression must be exhaustive, so a new ClearDataType constant fails to
     * compile until it is mapped here.
     */
    private fun ClearDataType.toBrowsingData() = when (this) {
        ClearDataType.ALL_CACHES -> BrowsingData.ALL_CACHES
        ClearDataType.ALL_SITE_DATA -> BrowsingData.ALL_SITE_DATA
        ClearDataType.ALL_SITE_SETTINGS -> BrowsingData.ALL_SITE_SETTINGS
        ClearDataType.AUTH_SESSIONS -> BrowsingData.AUTH_SESSIONS
        ClearDataType.COOKIES -> BrowsingData.COOKIES
        ClearDataType.DOM_STORAGES -> BrowsingData.DOM_STORAGES
        ClearDataType.IMAGE_CACHE -> BrowsingData.IMAGE_CACHE
        ClearDataType.NETWORK_CACHE -> BrowsingData.NETWORK_CACHE
        ClearDataType.PERMISSIONS -> BrowsingData.PERMISSIONS
    }
}
