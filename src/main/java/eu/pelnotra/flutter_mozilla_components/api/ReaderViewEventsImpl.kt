package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewController
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewEvents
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
        if (active) feature.showReaderView() else feature.hideReaderView()
        controller.appearanceButtonVisibility(if (active) 1L else 0L, active) {}
    }

    override fun onAppearanceButtonTap() = feature.showControls()
}
