/*
 * Holds a relay URL and a gateway host as two mutable strings.
 */
package mozilla.appservices.viaduct

data class OhttpConfig (
    var `relayUrl`: String, 
    var `gatewayHost`: String
) {
    companion object
}
