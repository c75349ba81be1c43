package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import eu.pelnotra.flutter_mozilla_components.components.Events
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.tabs.TabsUseCases

/** The browser's parts, made once when the plugin is attached. */
class Components(context: Context, flutterEvents: GeckoStateEvents) {
    val core = Core(context)
    val useCases = UseCases(core)
    val events = Events(flutterEvents)
}

/** The engine and the store that holds the browser's state. */
class Core(context: Context) {
    val engine: Engine = GeckoEngine(context)
    val store = BrowserStore()
}

class UseCases(core: Core) {
    val sessionUseCases = SessionUseCases(core.store, core.engine)
    val tabsUseCases = TabsUseCases(core.store, sessionUseCases)
}
