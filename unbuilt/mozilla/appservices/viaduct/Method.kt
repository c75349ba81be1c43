/*
 * Lists request methods, each tagged with a fixed UByte code from 0 to 8.
 */
package mozilla.appservices.viaduct

enum class Method(val value: UByte) {
    GET(0u),
    HEAD(1u),
    POST(2u),
    PUT(3u),
    DELETE(4u),
    CONNECT(5u),
    OPTIONS(6u),
    TRACE(7u),
    PATCH(8u),
    ;


    
    companion object
}
