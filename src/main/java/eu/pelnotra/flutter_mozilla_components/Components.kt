/*
 * Builds the browser's object graph once per plugin attach. Core makes the Gecko engine, the
 * BrowserStore with its middleware, the storages and web push. UseCases wraps that store and
 * engine, and Components ties Core, UseCases, Dart events and notifications together for the
 * default profile. Kotlin runs property initializers and init blocks top to bottom, so each class
 * only uses members declared above the point of use. HistoryExclusions is a var that the engine's
 * history delegate reads on every visit, so replacing it takes effect from the next page onward.
 */
package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import android.net.Uri
import eu.pelnotra.flutter_mozilla_components.api.GeckoMlApiImpl
import eu.pelnotra.flutter_mozilla_components.components.CurrentStateSessionWriter
import eu.pelnotra.flutter_mozilla_components.components.Events
import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.push.WebPushEngineIntegration
import kotlinx.coroutines.asCoroutineDispatcher
import org.ixravio.unifiedpush.SubscriptionsDB
import org.ixravio.unifiedpush.UnifiedPushFeature
import java.util.concurrent.Executors
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.DefaultSettings
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import eu.pelnotra.flutter_mozilla_components.middleware.OrderedRecentlyClosedStorage
import eu.pelnotra.flutter_mozilla_components.middleware.RecentlyClosedFilterMiddleware
import eu.pelnotra.flutter_mozilla_components.services.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.feature.recentlyclosed.RecentlyClosedMiddleware
import mozilla.components.feature.recentlyclosed.RecentlyClosedTabsStorage
import mozilla.components.concept.fetch.Client
import mozilla.components.feature.downloads.DefaultFileSizeFormatter
import mozilla.components.feature.downloads.DownloadEstimator
import mozilla.components.feature.downloads.DownloadMiddleware
import mozilla.components.feature.downloads.DownloadStorage
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient
import mozilla.components.support.base.android.NotificationsDelegate
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.session.HistoryDelegate
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.tabs.TabsUseCases

/** The browser's parts, made once when the plugin is attached, for the default profile. */
class Components(context: Context, flutterEvents: GeckoStateEvents) {
    /**
     * Falls back to the given context when it has no application context; relativePath becomes
     * "default".
     */
    val profileApplicationContext = ProfileContext(context.applicationContext ?: context, DEFAULT_PROFILE)
    /**
     * Core is built before UseCases, which reads its store and engine.
     */
    val core = Core(context)
    val useCases = UseCases(core)
    val events = Events(flutterEvents)
    val notificationsDelegate = NotificationsDelegate(context)

    /**
     * Built on first access only.
     */
    val fileSizeFormatter by lazy { DefaultFileSizeFormatter(context) }

    val downloadEstimator by lazy { DownloadEstimator() }

    init {
        // Runs only after every property above is built, so Core's construction happens before the
        // prefix is set. Each new Components overwrites this global.
        ActiveProfile.prefix = profileApplicationContext.relativePath
        // Gives the Core's ML API handler the Dart state-event channel it reports through.
        core.mlApi.stateEvents = flutterEvents
    }

    companion object {
        const val DEFAULT_PROFILE = "default"
    }
}

/** The engine, the store that holds the browser's state, and the storages. */
class Core(context: Context) {
    /**
     * Kept as a Lazy so HistoryDelegate receives the Lazy itself and the storage is not opened
     * until first needed. historyStorage delegates to the same Lazy, so both share one instance.
     */
    private val lazyHistoryStorage = lazy { PlacesHistoryStorage(context) }
    val historyStorage by lazyHistoryStorage

    val bookmarksStorage by lazy { PlacesBookmarksStorage(context) }

    /** Urls whose visits stay out of history. */
    var historyExclusions = HistoryExclusions()

    /** The engine records the pages its sessions visit in [historyStorage], but for [historyExclusions]. */
    val engine: Engine = GeckoEngine(
        context,
        DefaultSettings(
            historyTrackingDelegate = object : HistoryTrackingDelegate by HistoryDelegate(lazyHistoryStorage) {
                override fun shouldStoreUri(uri: String) = !historyExclusions.excludes(uri)
            },
        ),
    )
    /**
     * The same storage is handed to the DownloadMiddleware below.
     */
    val downloadStorage = DownloadStorage(context)

    /**
     * Listed first, so it sees each action before RecentlyClosedMiddleware does.
     */
    val recentlyClosedFilterMiddleware = RecentlyClosedFilterMiddleware()
    /**
     * The Lazy is shared between RecentlyClosedMiddleware and orderedRecentlyClosedStorage, so
     * both use one storage.
     */
    private val lazyOrderedRecentlyClosedStorage = lazy { OrderedRecentlyClosedStorage(RecentlyClosedTabsStorage(context)) }
    val orderedRecentlyClosedStorage by lazyOrderedRecentlyClosedStorage

    /** Closed tabs (but those kept out) join the recently closed tabs; each new download starts the download service. */
    val store = BrowserStore(
        middleware = listOf(
            recentlyClosedFilterMiddleware,
            RecentlyClosedMiddleware(lazyOrderedRecentlyClosedStorage, MAX_RECENTLY_CLOSED_TABS, CoroutineScope(Dispatchers.Main)),
            DownloadMiddleware(context, DownloadService::class.java, downloadStorage),
        ),
    ).apply { dispatch(RecentlyClosedAction.InitializeRecentlyClosedState) }
    val permissionStorage = PermissionStorage()
    val sessionWriter = CurrentStateSessionWriter(context, store)
    val client: Client = HttpURLConnectionClient()

    /** Handles the background port of the engine's built-in container proxy extension, installed here. */
    val mlApi = GeckoMlApiImpl()

    init {
        // The extension and its port handler are bound only when installation succeeds. Nothing
        // here sets ContainerProxyFeature.extension on failure. mlApi is initialized above, so it
        // exists when onSuccess runs.
        engine.installBuiltInWebExtension(ContainerProxyFeature.EXTENSION_ID, ContainerProxyFeature.EXTENSION_URL, onSuccess = {
            ContainerProxyFeature.extension = it
            it.registerBackgroundMessageHandler(ContainerProxyFeature.PORT_NAME, mlApi)
        })
    }

    /** Web push through UnifiedPush, the engine's push delegate from the start. */
    val push = WebPushEngineIntegration(
        engine,
        UnifiedPushFeature(context, Executors.newSingleThreadExecutor().asCoroutineDispatcher(), SubscriptionsDB(context)),
    ).apply { start() }

    /** The view the engine shows pages in. */
    val engineView by lazy { engine.createView(context) }

    companion object {
        /**
         * Cap handed to RecentlyClosedMiddleware.
         */
        const val MAX_RECENTLY_CLOSED_TABS = 10
    }
}

/** Urls left out of history: those on [hosts], or starting with one of [prefixes], or ending with one of [suffixes]. */
data class HistoryExclusions(val hosts: List<String> = emptyList(), val prefixes: List<String> = emptyList(), val suffixes: List<String> = emptyList()) {
    fun excludes(url: String) =
        Uri.parse(url).host in hosts || prefixes.any { url.startsWith(it) } || suffixes.any { url.endsWith(it) }
}

/**
 * tabsUseCases takes the sessionUseCases built on the line before it.
 */
class UseCases(core: Core) {
    val sessionUseCases = SessionUseCases(core.store, core.engine)
    val tabsUseCases = TabsUseCases(core.store, sessionUseCases)
    val downloadsUseCases = DownloadsUseCases(core.store)
}
