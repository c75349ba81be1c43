package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.components.CurrentStateSessionWriter
import eu.pelnotra.flutter_mozilla_components.components.Events
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.DefaultSettings
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.downloads.DownloadStorage
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.session.HistoryDelegate
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.tabs.TabsUseCases

/** The browser's parts, made once when the plugin is attached. */
class Components(context: Context, flutterEvents: GeckoStateEvents) {
    val core = Core(context)
    val useCases = UseCases(core)
    val events = Events(flutterEvents)
}

/** The engine, the store that holds the browser's state, and the storages. */
class Core(context: Context) {
    private val lazyHistoryStorage = lazy { PlacesHistoryStorage(context) }
    val historyStorage by lazyHistoryStorage

    /** The engine records the pages its sessions visit in [historyStorage]. */
    val engine: Engine = GeckoEngine(context, DefaultSettings(historyTrackingDelegate = HistoryDelegate(lazyHistoryStorage)))
    val store = BrowserStore()
    val permissionStorage = PermissionStorage()
    val sessionWriter = CurrentStateSessionWriter(context, store)
    val downloadStorage = DownloadStorage(context)
}

class UseCases(core: Core) {
    val sessionUseCases = SessionUseCases(core.store, core.engine)
    val tabsUseCases = TabsUseCases(core.store, sessionUseCases)
    val downloadsUseCases = DownloadsUseCases(core.store)
}
