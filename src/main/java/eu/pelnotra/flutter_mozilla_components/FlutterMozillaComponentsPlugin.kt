/*
 * Connects the browser components to a Flutter engine. onAttachedToEngine builds Components and
 * publishes them globally. It then registers a host implementation for each pigeon API on the
 * messenger, installs the app-links handler as the engine's request interceptor, starts the
 * private-tabs notification and begins the store collectors that push state to Dart.
 * onDetachedFromEngine unregisters the same APIs by passing null and stops the notification and
 * the collectors. Activity callbacks add a window-insets listener that reports the keyboard, and
 * they refresh screenshot protection. collectStateEvents is also handed to the tabs API, so the
 * collectors can be restarted from there.
 */
package eu.pelnotra.flutter_mozilla_components

import eu.pelnotra.flutter_mozilla_components.api.GeckoAppLinksApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoBookmarksApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoContainerProxyApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoCookieApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoDeleteBrowsingDataControllerImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoDownloadsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoGestureApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoHistoryApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoPrefApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoSitePermissionsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoTabsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoViewportApiImpl
import eu.pelnotra.flutter_mozilla_components.api.PointerInputHostApiImpl
import eu.pelnotra.flutter_mozilla_components.api.ReaderViewEventsImpl
import eu.pelnotra.flutter_mozilla_components.api.RecentlyClosedTabsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.SandboxCaptureApiImpl
import eu.pelnotra.flutter_mozilla_components.components.ContentStateCollector
import eu.pelnotra.flutter_mozilla_components.components.HistoryStateCollector
import eu.pelnotra.flutter_mozilla_components.components.IconChangeCollector
import eu.pelnotra.flutter_mozilla_components.components.IconTabsFlow
import eu.pelnotra.flutter_mozilla_components.components.ManifestCollector
import eu.pelnotra.flutter_mozilla_components.components.TranslationEngineFlow
import eu.pelnotra.flutter_mozilla_components.components.ContentTabsFlow
import eu.pelnotra.flutter_mozilla_components.components.HistoryTabsFlow
import eu.pelnotra.flutter_mozilla_components.components.ReaderableStateCollector
import eu.pelnotra.flutter_mozilla_components.components.ReaderableTabsFlowCollector
import eu.pelnotra.flutter_mozilla_components.components.SecurityInfoCollector
import eu.pelnotra.flutter_mozilla_components.components.SecurityTabsFlow
import eu.pelnotra.flutter_mozilla_components.components.SelectedTabCollector
import eu.pelnotra.flutter_mozilla_components.components.SelectedTabIdFlow
import eu.pelnotra.flutter_mozilla_components.components.TabIdsFlow
import eu.pelnotra.flutter_mozilla_components.components.TabListCollector
import eu.pelnotra.flutter_mozilla_components.components.TranslationStateCollector
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinkEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinksApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoBookmarksApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoContainerProxyApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoCookieApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDeleteBrowsingDataController
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoDownloadsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettingsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFindApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHistoryApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPrefApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoSitePermissionsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTabsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.PointerInputHostApi
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewController
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.RecentlyClosedTabsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.SandboxCaptureApi
import android.app.Activity
import android.view.WindowInsets
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import eu.pelnotra.flutter_mozilla_components.services.PrivateTabsNotificationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.feature.privatemode.notification.PrivateNotificationFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.filterChanged
import kotlin.jvm.internal.Ref

/** The browser plugin: makes the browser's parts, answers Dart's calls and reports the browser state back. */
class FlutterMozillaComponentsPlugin : FlutterPlugin, ActivityAware {
    /**
     * Non-null only between onAttachedToEngine and onDetachedFromEngine.
     */
    private var components: Components? = null
    /**
     * Holds every running collector. Replacing or cancelling this scope stops them all at once.
     */
    private var stateEvents: CoroutineScope? = null

    /**
     * Kept so the insets listener can reach Dart after attach.
     */
    private var viewportEvents: GeckoViewportEvents? = null
    /**
     * Kept so activity attach and private-tab changes can refresh screenshot protection.
     */
    private var engineSettings: GeckoEngineSettingsApiImpl? = null

    /** Shows the private-tabs notification while private tabs are open. */
    private var privateNotifications: PrivateNotificationFeature<PrivateTabsNotificationService>? = null

    /** The activity the Flutter engine runs in, while it is attached. */
    var activity: Activity? = null
        /**
         * Only the activity callbacks below change it.
         */
        private set

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        val components = Components(binding.applicationContext, GeckoStateEvents(messenger))
        this.components = components
        // Other code reads the components through this global, for example the script runner's
        // device steps.
        GlobalComponents.components = components
        // Passes the collector restart as a function, so the tabs API can rebuild the collectors
        // on the current Components.
        GeckoTabsApi.setUp(messenger, GeckoTabsApiImpl(components, ::collectStateEvents))
        GeckoHistoryApi.setUp(messenger, GeckoHistoryApiImpl(components))
        GeckoSitePermissionsApi.setUp(messenger, GeckoSitePermissionsApiImpl(components))
        GeckoCookieApi.setUp(messenger, GeckoCookieApiImpl(components))
        GeckoDeleteBrowsingDataController.setUp(messenger, GeckoDeleteBrowsingDataControllerImpl(components))
        // Given this plugin as well as the components, and stored before registration so later
        // callbacks can call it.
        engineSettings = GeckoEngineSettingsApiImpl(components, this)
        GeckoEngineSettingsApi.setUp(messenger, engineSettings)
        GeckoPrefApi.setUp(messenger, GeckoPrefApiImpl(components))
        GeckoDownloadsApi.setUp(messenger, GeckoDownloadsApiImpl(components))
        GeckoBookmarksApi.setUp(messenger, GeckoBookmarksApiImpl(components))
        RecentlyClosedTabsApi.setUp(messenger, RecentlyClosedTabsApiImpl(components))
        GeckoFindApi.setUp(messenger, GeckoFindApiImpl(components))
        GeckoFetchApi.setUp(messenger, GeckoFetchApiImpl(components))
        // The reader API answers Dart and reports back over its own Dart-bound channel.
        ReaderViewEvents.setUp(messenger, ReaderViewEventsImpl(components, ReaderViewController(messenger)))
        viewportEvents = GeckoViewportEvents(messenger)
        // Assigned on the line above, so the non-null assertion holds here.
        GeckoViewportApi.setUp(messenger, GeckoViewportApiImpl(components, viewportEvents!!))
        GeckoGestureApi.setUp(messenger, GeckoGestureApiImpl(components))
        PointerInputHostApi.setUp(messenger, PointerInputHostApiImpl(components))
        SandboxCaptureApi.setUp(messenger, SandboxCaptureApiImpl())
        // One object serves both the Dart app-links API and the engine's request interceptor on
        // the next lines.
        val appLinks = GeckoAppLinksApiImpl(components, GeckoAppLinkEvents(messenger))
        GeckoAppLinksApi.setUp(messenger, appLinks)
        // Cleared again in onDetachedFromEngine so the engine stops calling into this handler.
        components.core.engine.settings.requestInterceptor = appLinks
        GeckoContainerProxyApi.setUp(messenger, GeckoContainerProxyApiImpl())
        // Stopped and dropped on detach.
        privateNotifications = PrivateNotificationFeature(binding.applicationContext, components.core.store, PrivateTabsNotificationService::class)
            .apply { start() }
        // Runs last because collectStateEvents does nothing until components is set.
        collectStateEvents()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null removes each handler that onAttachedToEngine registered, so later Dart
        // calls to these channels find no handler here.
        GeckoTabsApi.setUp(binding.binaryMessenger, null)
        GeckoHistoryApi.setUp(binding.binaryMessenger, null)
        GeckoSitePermissionsApi.setUp(binding.binaryMessenger, null)
        GeckoCookieApi.setUp(binding.binaryMessenger, null)
        GeckoDeleteBrowsingDataController.setUp(binding.binaryMessenger, null)
        GeckoEngineSettingsApi.setUp(binding.binaryMessenger, null)
        GeckoPrefApi.setUp(binding.binaryMessenger, null)
        GeckoDownloadsApi.setUp(binding.binaryMessenger, null)
        GeckoBookmarksApi.setUp(binding.binaryMessenger, null)
        RecentlyClosedTabsApi.setUp(binding.binaryMessenger, null)
        GeckoFindApi.setUp(binding.binaryMessenger, null)
        GeckoFetchApi.setUp(binding.binaryMessenger, null)
        ReaderViewEvents.setUp(binding.binaryMessenger, null)
        GeckoViewportApi.setUp(binding.binaryMessenger, null)
        GeckoGestureApi.setUp(binding.binaryMessenger, null)
        PointerInputHostApi.setUp(binding.binaryMessenger, null)
        SandboxCaptureApi.setUp(binding.binaryMessenger, null)
        GeckoAppLinksApi.setUp(binding.binaryMessenger, null)
        GeckoContainerProxyApi.setUp(binding.binaryMessenger, null)
        // Safe calls keep detach harmless when attach never ran.
        components?.core?.engine?.settings?.requestInterceptor = null
        viewportEvents = null
        engineSettings = null
        privateNotifications?.stop()
        privateNotifications = null
        // Collectors are cancelled before components is cleared, so none keeps running against a
        // dropped store.
        stateEvents?.cancel()
        stateEvents = null
        components = null
        // Cleared so readers of the global no longer reach this engine's parts.
        GlobalComponents.components = null
    }

    /** Dart is told when the keyboard shows or hides over the activity: its height, and how much of it rises above the navigation bar. */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The activity is set first, then screenshot protection is brought up to date for it.
        activity = binding.activity
        engineSettings?.updateScreenshotProtection()
        // Setting a listener replaces the decor view's default insets handling, which the listener
        // calls itself below.
        binding.activity.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            val keyboard = insets.getInsets(WindowInsets.Type.ime()).bottom
            // Keyboard height minus the navigation bar, never below 0. For example, keyboard 900
            // and bar 120 give 780, while a hidden keyboard (0) with bar 120 gives 0 rather than
            // -120.
            val offset = (keyboard - insets.getInsets(WindowInsets.Type.navigationBars()).bottom).coerceAtLeast(0)
            // The reply callback is empty; Dart's answer is not used.
            viewportEvents?.onKeyboardVisibilityChanged(keyboard.toLong(), offset.toLong(), insets.isVisible(WindowInsets.Type.ime()), false) {}
            // Keeps the view's own handling of the insets and returns its result.
            view.onApplyWindowInsets(insets)
        }
    }

    /**
     * A configuration change is handled as a full activity detach.
     */
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    /**
     * Reattaching repeats the full attach, listener included.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        // Removes the listener so the old activity's view no longer calls into the plugin.
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        activity = null
    }

    /** (Re)starts the collectors; each first sends the current state, then every change. */
    private fun collectStateEvents() {
        // Returns without effect before attach or after detach.
        val components = components ?: return
        // Cancels the previous collectors first, so a restart never leaves two sets sending the
        // same events.
        stateEvents?.cancel()
        // With SupervisorJob, one failing collector does not cancel its siblings. Everything
        // collects on the main thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        stateEvents = scope
        val store = components.core.store
        val events = components.events
        // Each launch below collects this flow on its own.
        val states = store.flow()
        scope.launch {
            // Emits only when the tab id list changes. The collector's record of previous ids
            // starts as an empty set.
            TabIdsFlow(states).distinctUntilChanged()
                .collect(TabListCollector(Ref.ObjectRef<Set<String>>().apply { element = emptySet() }, events))
        }
        // Fires only when the selected tab id changes, including to or from null.
        scope.launch { SelectedTabIdFlow(states).distinctUntilChanged().collect(SelectedTabCollector(events)) }
        scope.launch {
            // filterChanged keys tabs by id and passes a tab on only when its picked value differs
            // from the last one seen for that id. Here that value is parent, container and content
            // together.
            ContentTabsFlow(states).filterChanged({ it.id }) { Triple(it.parentId, it.contextId, it.content) }
                .collect(ContentStateCollector(events, store))
        }
        scope.launch {
            // A change to history, back or forward availability sends a history event for that
            // tab.
            HistoryTabsFlow(states).filterChanged({ it.id }) { Triple(it.content.history, it.content.canGoBack, it.content.canGoForward) }
                .collect(HistoryStateCollector(events))
        }
        // Only tabs whose icon changed are passed on.
        scope.launch { IconTabsFlow(states).filterChanged({ it.id }) { it.content.icon }.collect(IconChangeCollector(events)) }
        scope.launch {
            // Reads every tab straight from the state rather than through a tab flow helper.
            states.map { it.tabs }.filterChanged({ it.id }) { it.content.webAppManifest }.collect(ManifestCollector(events))
        }
        scope.launch {
            // The flow builder lets ReaderableTabsFlowCollector emit into this flow from each
            // state. Tabs are then filtered on their reader state.
            flow { states.collect(ReaderableTabsFlowCollector(this)) }.filterChanged({ it.id }) { it.readerState }
                .collect(ReaderableStateCollector(events))
        }
        scope.launch {
            // Only tabs whose security info changed are passed on.
            SecurityTabsFlow(states).filterChanged({ it.id }) { it.content.securityInfo }.collect(SecurityInfoCollector(events))
        }
        // Emits only when the translation engine state changes.
        scope.launch { TranslationEngineFlow(states).distinctUntilChanged().collect(TranslationStateCollector(events)) }
        // Screenshot protection is refreshed only when the selected tab's private flag changes,
        // including to null when no tab is selected.
        scope.launch { states.map { it.selectedTab?.content?.private }.distinctUntilChanged().collect { engineSettings?.updateScreenshotProtection() } }
    }
}
