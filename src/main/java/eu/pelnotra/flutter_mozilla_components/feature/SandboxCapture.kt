package eu.pelnotra.flutter_mozilla_components.feature

import mozilla.components.support.base.log.logger.Logger

/** The tabs marked for sandbox capture (by tab id), each with the links it has handed to the sandbox. */
object SandboxCaptureRegistry {
    val store = java.util.concurrent.ConcurrentHashMap<String, MutableList<String>>()
}

private val logger = Logger("SandboxCapture")

/** Hands a link click of the marked tab [tabId] to the sandbox instead of opening a tab. */
fun dispatchLinkClick(tabId: String, url: String, select: Boolean) {
    val links = SandboxCaptureRegistry.store[tabId] ?: return
    synchronized(links) { links += url }
    logger.info("link click captured: tab=$tabId url=$url select=$select")
}
