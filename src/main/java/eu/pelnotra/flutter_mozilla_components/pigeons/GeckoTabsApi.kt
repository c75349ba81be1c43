/*
 * Exposes tab management to Flutter as an interface that is implemented on the Android side:
 * adding, selecting, removing, moving, restoring and duplicating tabs, plus a set of sync flags.
 * The companion's setUp binds each of the 17 interface methods to its own BasicMessageChannel on
 * the given BinaryMessenger, and all of these channels share one codec. An incoming message is a
 * positional list of arguments. The handler casts each slot to its parameter type, calls the
 * matching method on the supplied implementation, and replies with a one-element list holding the
 * result, or with the list built from a thrown exception. Calling setUp with a null implementation
 * clears those same handlers, so registering and detaching must use the same messenger and suffix.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import org.json.JSONException

/**
 * Host API for managing browser tabs, called from Flutter.
 */
interface GeckoTabsApi {

    /**
     * Loads and tracks the given [url] history.
     *
     * @param selectTab whether to select the tab or not.
     * @param startLoading whether to start the load or not.
     * @param contextId to place the tab in e.g. "Work" as from contextual identity
     * @param loadUrlFlags value the load flags to include. Ex: bypass the cache.
     * @param parent tab id if appropriate
     * @param historyMetadata metadata of this tab's history
     */
    fun addTab(
        url: String,
        selectTab: Boolean,
        startLoading: Boolean,
        parent: String?,
        loadUrlFlags: LoadUrlFlagsValue,
        contextId: String?,
        source: SourceValue,
        isPrivate: Boolean,
        historyMetadata: HistoryMetadataKey?,
        params: Map<String, Any?>?
    ): String

    /**
     * Adds multiple tabs
     * @return list of added tabs ids
     */
    fun addMultipleTabs(
        addTabParams: List<AddTabParams>,
        selectedTabId: String?
    ): List<String>

    /**
     * Removes all open tabs.
     */
    fun removeAllTabs(isPrivate: Boolean)

    /**
     * Selects the tab with the given [tabId].
     *
     * When a tab is selected it basically means its content is the one
     * that will be rendered in the user's screen.
     */
    fun selectTab(tabId: String)

    /**
     * Removes the tab with the given [tabId].
     */
    fun removeTab(tabId: String)

    /**
     * Removes the tabs with the given [tabIds].
     */
    fun removeTabs(tabIds: List<String>)

    /**
     * Removes all non-private tabs.
     */
    fun removeNormalTabs()

    /**
     * Removes all private tabs.
     */
    fun removePrivateTabs()

    /**
     * Configures the event sync flags.
     */
    fun syncEvents(
        syncSettings: Boolean,
        priorityLabels: Boolean,
        recommendLabels: Boolean,
        recentlyClosed: Boolean,
        searchEngine: Boolean,
        topSites: Boolean,
        topFrecentSites: Boolean,
        topRecentTabSites: Boolean,
        noCache: Boolean,
        popularDomains: Boolean,
        remoteSettings: Boolean,
        outgoingLinksSyncEnabled: Boolean,
        trendingSearchEngines: Boolean,
        optimizedBookmarksManager: Boolean
    )

    /**
     * Undo the previous operation on tabs.
     */
    fun undo()

    /**
     * Restores the given [tabs].
     *
     * @param tabs The tabs to restore
     * @param contextId to place the tab in e.g. "Work" as from contextual identity
     * @param location specifying to reuse existing tab context id or to create a new one
     */
    @Throws(JSONException::class)
    fun restoreTabsByList(
        tabs: List<RecoverableTab>,
        contextId: String?,
        location: RestoreLocation
    )

    /**
     * Restores the given [tabSessionState].
     *
     * @param tabSessionState The tab state to restore
     * @param location specifying to reuse existing tab context id or to create a new one
     */
    @Throws(JSONException::class)
    fun restoreTabsByBrowserState(
        tabSessionState: RecoverableBrowserState,
        location: RestoreLocation
    )

    /**
     * Loads and tracks the given [url] history, or selects an already opened tab with the [url] if
     * such exists.
     *
     * @param url The page url to select or add.
     * @param historyMetadata The history metadata key to attach to a new tab for tracking.
     */
    fun selectOrAddTabByHistory(
        url: String,
        historyMetadata: HistoryMetadataKey
    ): String

    /**
     * Loads and tracks the given [url] history, or selects an already opened tab with the [url] if
     * such exists.
     *
     * @param selectTab whether to select the tab or not.
     * @param loadUrlFlags value the load flags to include. Ex: bypass the cache.
     * @param isCustomTabSource if the source is custom tab we will search over all sessions
     */
    fun selectOrAddTabByUrl(
        url: String,
        isCustomTabSource: Boolean,
        source: SourceValue,
        loadUrlFlags: LoadUrlFlagsValue,
        selectTab: Boolean
    ): String

    /**
     * Opens a new tab as a duplicate of an existing tab.
     *
     * @param isPrivate whether or not the new tab should be private.
     */
    fun duplicateTab(
        url: String?,
        isPrivate: Boolean,
        contextId: String?
    ): String

    /**
     * Moves the [tabIds] next to the tab with the [targetSessionId].
     *
     * @param placeAfter whether tabs should be placed directly after the [targetSessionId].
     */
    fun moveTabs(
        tabIds: List<String>,
        targetSessionId: String,
        placeAfter: Boolean
    )

    /**
     * Migrate the specific tab from private browsing to normal browsing
     *
     * @param tabId target tab id to migrate
     * @return new tab id
     */
    fun migratePrivateTabUseCase(
        tabId: String,
        contextId: String?
    ): String

    /**
     * Holds the codec shared by every channel and the static setUp function. setUp can be called
     * again on the same messenger and suffix to swap the implementation or, with null, to detach
     * it.
     */
    companion object {
        /**
         * Built on first access and then reused, because Kotlin's lazy defaults to synchronized
         * one-time initialization. Every channel below encodes and decodes through this single
         * instance, so the Dart side must use a matching codec for argument lists and for custom
         * types such as AddTabParams or RecoverableTab to round-trip.
         */
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        /** Sets up an instance of `GeckoTabsApi` to handle messages through the `binaryMessenger`. */
        fun setUp(
            binaryMessenger: BinaryMessenger,
            api: GeckoTabsApi?,
            messageChannelSuffix: String = ""
        ) {
            // Builds the optional tail of each channel name. A suffix "tab2" becomes ".tab2",
            // giving for example "...GeckoTabsApi.selectTab.tab2", while an empty suffix adds
            // nothing. Different suffixes therefore let several implementations be registered side
            // by side on one messenger.
            val separatedMessageChannelSuffix =
                if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // Each registration sits in its own run block, so every block can declare a local
            // named channel without clashing. The blocks do not depend on each other, and their
            // order has no effect on which handler a message reaches.
            run {
                // The channel name is the fixed prefix, then the method name, then the suffix. The
                // Dart caller must send to exactly this string, or its message finds no handler
                // here.
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.syncEvents$separatedMessageChannelSuffix",
                    codec
                )
                // A non-null implementation installs a handler. A null one takes the else branch
                // and clears whatever handler was registered under this name before.
                if (api != null) {
                    // Runs once per incoming message. Once the argument casts succeed, it ends in
                    // exactly one reply.reply call, whether the implementation returns or throws.
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        // The message must be a list whose positions follow the parameter order of
                        // syncEvents. These casts run before the try, so a message that is not a
                        // list, has fewer than 14 entries, or holds a non-Boolean slot throws out
                        // of the handler instead of producing an error reply.
                        val args = message as List<Any?>
                        // Position 0 maps to syncSettings, and so on in declaration order up to
                        // position 13 for optimizedBookmarksManager. Every slot has the same
                        // Boolean type, so reordering the interface parameters or these indices
                        // without changing the Dart side would swap flags with no cast failing.
                        val syncSettingsArg = args[0] as Boolean
                        val priorityLabelsArg = args[1] as Boolean
                        val recommendLabelsArg = args[2] as Boolean
                        val recentlyClosedArg = args[3] as Boolean
                        val searchEngineArg = args[4] as Boolean
                        val topSitesArg = args[5] as Boolean
                        val topFrecentSitesArg = args[6] as Boolean
                        val topRecentTabSitesArg = args[7] as Boolean
                        val noCacheArg = args[8] as Boolean
                        val popularDomainsArg = args[9] as Boolean
                        val remoteSettingsArg = args[10] as Boolean
                        val outgoingLinksSyncEnabledArg = args[11] as Boolean
                        val trendingSearchEnginesArg = args[12] as Boolean
                        val optimizedBookmarksManagerArg = args[13] as Boolean
                        // Only the call into the implementation is guarded, and it catches
                        // Throwable. Any exception or error raised by syncEvents therefore becomes
                        // a reply instead of escaping the handler.
                        try {
                            // The 14 locals are passed in the same order they were read, so the
                            // index-to-parameter mapping stays fixed from message to call.
                            api.syncEvents(
                                syncSettingsArg,
                                priorityLabelsArg,
                                recommendLabelsArg,
                                recentlyClosedArg,
                                searchEngineArg,
                                topSitesArg,
                                topFrecentSitesArg,
                                topRecentTabSitesArg,
                                noCacheArg,
                                popularDomainsArg,
                                remoteSettingsArg,
                                outgoingLinksSyncEnabledArg,
                                trendingSearchEnginesArg,
                                optimizedBookmarksManagerArg
                            )
                            // A method that returns Unit still answers with a single-element list;
                            // the null in slot 0 stands for a successful call with no value.
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            // The caught value is handed to GeckoPigeonUtils.wrapError, and the
                            // list it returns becomes the reply in place of the success list.
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        // Sent after the try/catch, so both the success and the failure path reach
                        // this single reply.
                        reply.reply(wrapped)
                    }
                } else {
                    // Clearing the handler detaches this channel from any implementation
                    // registered earlier under the same name.
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.selectTab$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // A single String id at position 0. The non-null cast throws on null, so
                        // the Dart side must always send an id.
                        val tabIdArg = args[0] as String
                        try {
                            api.selectTab(tabIdArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.removeTab$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // Same shape as selectTab: one required id in, and a Unit reply on
                        // success.
                        val tabIdArg = args[0] as String
                        try {
                            api.removeTab(tabIdArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.addTab$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        // Ten positional arguments in the order of addTab's parameters. Slots 3,
                        // 5, 8 and 9 use nullable casts, so parent, contextId, historyMetadata and
                        // params may arrive as null; every other slot must be present with the
                        // stated type.
                        val args = message as List<Any?>
                        val urlArg = args[0] as String
                        val selectTabArg = args[1] as Boolean
                        val startLoadingArg = args[2] as Boolean
                        val parentArg = args[3] as String?
                        val loadUrlFlagsArg = args[4] as LoadUrlFlagsValue
                        val contextIdArg = args[5] as String?
                        val sourceArg = args[6] as SourceValue
                        val isPrivateArg = args[7] as Boolean
                        // This cast succeeds only if the codec produced a HistoryMetadataKey
                        // instance, or null, for slot 8.
                        val historyMetadataArg = args[8] as HistoryMetadataKey?
                        val paramsArg = args[9] as Map<String, Any?>?
                        try {
                            // The String returned by addTab becomes the only element of the reply,
                            // so the caller reads it from slot 0.
                            wrapped = listOf<Any?>(
                                api.addTab(
                                    urlArg,
                                    selectTabArg,
                                    startLoadingArg,
                                    parentArg,
                                    loadUrlFlagsArg,
                                    contextIdArg,
                                    sourceArg,
                                    isPrivateArg,
                                    historyMetadataArg,
                                    paramsArg
                                )
                            )
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.addMultipleTabs$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // Because of type erasure, this cast checks only that the value is a List.
                        // An element of another type shows up only if addMultipleTabs reads it;
                        // that happens inside the try, so it comes back as an error reply.
                        val addTabParamsArg = args[0] as List<AddTabParams>
                        // A null selectedTabId is forwarded as null, without a default being
                        // substituted.
                        val selectedTabIdArg = args[1] as String?
                        try {
                            // The returned List<String> travels back as a single element, so the
                            // reply is a list nested in a list, for example [["a", "b"]] for two
                            // entries.
                            wrapped = listOf<Any?>(api.addMultipleTabs(addTabParamsArg, selectedTabIdArg))
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.removeAllTabs$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // A single Boolean at position 0, forwarded unchanged to removeAllTabs.
                        val isPrivateArg = args[0] as Boolean
                        try {
                            api.removeAllTabs(isPrivateArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.removeTabs$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // As with addMultipleTabs, only the outer List type is checked here. An
                        // empty list is forwarded as is.
                        val tabIdsArg = args[0] as List<String>
                        try {
                            api.removeTabs(tabIdsArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.removeNormalTabs$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    // removeNormalTabs takes no arguments, so the message content is ignored and
                    // no cast can fail before the try.
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            api.removeNormalTabs()
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.removePrivateTabs$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    // Also argument-free, like the removeNormalTabs handler; a successful call
                    // replies with a null slot.
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            api.removePrivateTabs()
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.undo$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    // No arguments are read. What undo reverts is left entirely to the
                    // implementation, and the reply carries no value.
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            api.undo()
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.restoreTabsByList$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // The element type of tabs is not checked at this point. contextId at slot
                        // 1 may be null, and location at slot 2 must decode to a RestoreLocation.
                        val tabsArg = args[0] as List<RecoverableTab>
                        val contextIdArg = args[1] as String?
                        val locationArg = args[2] as RestoreLocation
                        try {
                            // restoreTabsByList declares JSONException. Like any other Throwable,
                            // it is caught and turned into a reply through wrapError.
                            api.restoreTabsByList(tabsArg, contextIdArg, locationArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.restoreTabsByBrowserState$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // Two required slots: the browser state to restore at position 0 and the
                        // RestoreLocation at position 1.
                        val tabSessionStateArg = args[0] as RecoverableBrowserState
                        val locationArg = args[1] as RestoreLocation
                        try {
                            api.restoreTabsByBrowserState(tabSessionStateArg, locationArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.selectOrAddTabByHistory$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // Both slots are non-null here, unlike addTab, where historyMetadata may
                        // be null.
                        val urlArg = args[0] as String
                        val historyMetadataArg = args[1] as HistoryMetadataKey
                        try {
                            // The String returned by selectOrAddTabByHistory is sent back in slot
                            // 0.
                            wrapped = listOf<Any?>(api.selectOrAddTabByHistory(urlArg, historyMetadataArg))
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.selectOrAddTabByUrl$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // The order here is url, isCustomTabSource, source, loadUrlFlags,
                        // selectTab. This differs from addTab's order for the parameters they
                        // share, so each Dart call must build its argument list for this method
                        // specifically.
                        val urlArg = args[0] as String
                        val isCustomTabSourceArg = args[1] as Boolean
                        val sourceArg = args[2] as SourceValue
                        val loadUrlFlagsArg = args[3] as LoadUrlFlagsValue
                        val selectTabArg = args[4] as Boolean
                        try {
                            // The String returned by the implementation is wrapped as the only
                            // element of the reply.
                            wrapped = listOf<Any?>(
                                api.selectOrAddTabByUrl(
                                    urlArg,
                                    isCustomTabSourceArg,
                                    sourceArg,
                                    loadUrlFlagsArg,
                                    selectTabArg
                                )
                            )
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.duplicateTab$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // Unlike addTab, the url may be null here. Slot 1 must be a Boolean and
                        // slot 2 may be null.
                        val urlArg = args[0] as String?
                        val isPrivateArg = args[1] as Boolean
                        val contextIdArg = args[2] as String?
                        try {
                            // The String result of duplicateTab becomes slot 0 of the reply.
                            wrapped = listOf<Any?>(api.duplicateTab(urlArg, isPrivateArg, contextIdArg))
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.moveTabs$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // Only the outer List type is checked for the ids. The target id at slot 1
                        // is required.
                        val tabIdsArg = args[0] as List<String>
                        val targetSessionIdArg = args[1] as String
                        // placeAfter must arrive as a Boolean; it is passed straight through with
                        // the ids and the target to moveTabs.
                        val placeAfterArg = args[2] as Boolean
                        try {
                            api.moveTabs(tabIdsArg, targetSessionIdArg, placeAfterArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoTabsApi.migratePrivateTabUseCase$separatedMessageChannelSuffix",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        var wrapped: List<Any?>
                        val args = message as List<Any?>
                        // The tab id at slot 0 is required, while contextId at slot 1 may be null.
                        val tabIdArg = args[0] as String
                        val contextIdArg = args[1] as String?
                        try {
                            // The String returned by migratePrivateTabUseCase is wrapped as the
                            // single element of the reply.
                            wrapped = listOf<Any?>(api.migratePrivateTabUseCase(tabIdArg, contextIdArg))
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    // With a null implementation, this last channel is cleared too, so after
                    // setUp(messenger, null, suffix) none of the 17 names under that suffix has a
                    // handler left.
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
