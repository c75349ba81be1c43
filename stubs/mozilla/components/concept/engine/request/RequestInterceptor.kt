// Stand-in for android-components' RequestInterceptor: the engine asks it about each top-level load
// (app-initiated ones only when it says it intercepts those); a Deny stops the load.
package mozilla.components.concept.engine.request

import mozilla.components.concept.engine.EngineSession

interface RequestInterceptor {
    sealed class InterceptionResponse {
        object Deny : InterceptionResponse()
    }

    @Suppress("LongParameterList")
    fun onLoadRequest(
        engineSession: EngineSession,
        uri: String,
        lastUri: String?,
        hasUserGesture: Boolean,
        isSameDomain: Boolean,
        isRedirect: Boolean,
        isDirectNavigation: Boolean,
        isSubframeRequest: Boolean,
    ): InterceptionResponse? = null

    fun interceptsAppInitiatedRequests(): Boolean = false
}
