// Stand-in for android-components' browser-state DownloadState: a download the browser knows of.
package mozilla.components.browser.state.state.content

import java.util.UUID

data class DownloadState(
    val url: String,
    val id: String = UUID.randomUUID().toString(),
    val sessionId: String? = null,
    val private: Boolean = false,
    val createdTime: Long = System.currentTimeMillis(),
)
