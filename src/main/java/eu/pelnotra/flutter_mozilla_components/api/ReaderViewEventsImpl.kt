package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewController
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewEvents
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.feature.readerview.ReaderViewFeature

/**
 * Reader view from Dart, on the selected tab: Dart's toggle and appearance button reach the reader
 * view feature as the controls bar's events would, and Dart is told whether the appearance button
 * shows (with reader view on).
 */
class ReaderViewEventsImpl(val components: Components, private val controller: ReaderViewController) : ReaderViewEvents, ReaderViewControllerListener {
    private val feature by lazy { ReaderViewFeature(components.profileApplicationContext, components.core.engine, components.core.store) }

    override fun onToggleReaderView(enable: Boolean) = onReaderViewToggled(enable)

    override fun onReaderViewToggled(active: Boolean) {
        // Reader view shows only on a selected tab; with none, the button stays hidden.
        val shown = active && components.core.store.state.selectedTab != null
        if (active) feature.showReaderView() else feature.hideReaderView()
        controller.appearanceButtonVisibility(if (shown) 1L else 0L, shown) {}
    }

    override fun onAppearanceButtonTap() = feature.showControls()
}
