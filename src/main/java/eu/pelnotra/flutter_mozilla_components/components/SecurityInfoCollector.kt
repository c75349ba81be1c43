/*
 * Maps each tab state to a SecurityInfoState that holds its secure flag, host and certificate
 * issuer, and sends it to flutterEvents with the tab id and an EventSequence value.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.SecurityInfoState
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TabSessionState

class SecurityInfoCollector(private val events: Events) : FlowCollector<TabSessionState> {
    override suspend fun emit(value: TabSessionState) {
        // One event is sent per tab state received, and the empty trailing lambda does nothing
        // further.
        events.flutterEvents.onSecurityInfoStateChange(
            EventSequence.next(),
            value.id,
            SecurityInfoState(
                value.content.securityInfo.isSecure,
                value.content.securityInfo.host,
                value.content.securityInfo.issuer,
            ),
        ) { }
    }
}
