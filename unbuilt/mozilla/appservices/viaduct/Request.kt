/*
 * Bundles a method, a URL, a string header map and a nullable byte body.
 */
package mozilla.appservices.viaduct

data class Request (
    var `method`: Method, 
    var `url`: String, 
    var `headers`: Map<String, String>, 
    var `body`: ByteArray?
) {
    companion object
}
