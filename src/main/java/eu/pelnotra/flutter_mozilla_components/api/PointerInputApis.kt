package eu.pelnotra.flutter_mozilla_components.api

import android.view.View
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.feature.SandboxCaptureRegistry
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoGestureApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GestureConfig
import eu.pelnotra.flutter_mozilla_components.pigeons.HoverTargetTransitionKind
import eu.pelnotra.flutter_mozilla_components.pigeons.PointerInputHostApi
import eu.pelnotra.flutter_mozilla_components.pigeons.SandboxCaptureApi
import mozilla.components.browser.engine.gecko.GeckoEngineView
import mozilla.components.support.base.log.logger.Logger

/** Dart's gesture settings, kept on the engine view where its gesture handling reads them. */
class GeckoGestureApiImpl(val components: Components) : GeckoGestureApi {
    override fun setGestureConfig(config: GestureConfig) {
        (components.core.engineView as GeckoEngineView).gestureConfig = config
    }
}

/** Dart's pointer over the browser: hover enter and exit, and a reset that ends any hover, set as the engine view's hovered state. */
class PointerInputHostApiImpl(val components: Components) : PointerInputHostApi {
    private val engineView get() = components.core.engineView as View

    override fun reset() {
        engineView.isHovered = false
    }

    override fun hoverTargetChanged(transitionKind: HoverTargetTransitionKind) {
        engineView.isHovered = transitionKind == HoverTargetTransitionKind.ENTERED
    }
}

/** Marks tabs (by id, the correlation) whose new-tab links go to the sandbox, and unmarks them. */
class SandboxCaptureApiImpl : SandboxCaptureApi {
    private val logger = Logger("SandboxCapture")

    override fun resetAll() = SandboxCaptureRegistry.store.clear()

    override fun mark(correlation: String) {
        SandboxCaptureRegistry.store.putIfAbsent(correlation, mutableListOf())
    }

    override fun unmark(correlation: String, endpoint: String, amount: Long) {
        val links = SandboxCaptureRegistry.store.remove(correlation) ?: return
        logger.info("unmarked $correlation: ${links.size} links captured, endpoint=$endpoint amount=$amount")
    }
}
