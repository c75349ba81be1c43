// Stand-in for android-components' web extension concept: an installed extension, the handler of
// the ports its background script connects, and a port.
package mozilla.components.concept.engine.webextension

import org.json.JSONObject

abstract class WebExtension(val id: String, val url: String) {
    /** [handler] is told when the background script connects or disconnects port [name], and gets its messages. */
    abstract fun registerBackgroundMessageHandler(name: String, handler: MessageHandler)

    abstract fun getConnectedPort(name: String): Port?
}

interface MessageHandler {
    fun onPortConnected(port: Port) = Unit

    fun onPortDisconnected(port: Port) = Unit

    fun onPortMessage(message: Any, port: Port) = Unit
}

abstract class Port {
    abstract fun name(): String

    abstract fun postMessage(message: JSONObject)
}
