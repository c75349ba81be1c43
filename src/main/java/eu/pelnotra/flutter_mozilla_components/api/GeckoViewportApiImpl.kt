package eu.pelnotra.flutter_mozilla_components.api

import android.view.MotionEvent
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportEvents

/**
 * The viewport calls from Dart, on the engine view; and Dart is told, for each move of a touch,
 * how far it has moved since it went down and whether the browser handles it (scrolls the page).
 */
class GeckoViewportApiImpl(val components: Components, private val events: GeckoViewportEvents) : GeckoViewportApi {
    private val engineView get() = components.core.engineView
    private var downY = 0f

    init {
        engineView.onInputResult = { event, handledByBrowser ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) downY = event.y
            events.onBrowserHandlingScrollChanged((event.y - downY).toLong(), handledByBrowser) {}
        }
    }

    override fun setDynamicToolbarMaxHeight(maxHeight: Long) = engineView.setDynamicToolbarMaxHeight(maxHeight.toInt())

    override fun setVerticalClipping(clipping: Long) = engineView.setVerticalClipping(clipping.toInt())
}
