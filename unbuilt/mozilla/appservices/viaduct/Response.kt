package mozilla.appservices.viaduct

/**
 * equals and hashCode take body by array reference, so two responses holding equal bytes in
 * different arrays are unequal. status is unsigned, for example 404u.
 */
data class Response(
        /**
         * The HTTP method which caused this response.
         */
        var `requestMethod`: Method, 
        /**
         * The URL for the request which caused this response.
         */
        var `url`: String, 
        /**
         * The HTTP response status code.
         */
        var `status`: UShort, 
        /**
         * The response headers.
         */
        var `headers`: Map<String, String>, 
        /**
         * The body of the response, returned as a collection of bytes. This
         * is the same regardless of whether the response was expected to be text or
         * binary.
         */
        var `body`: kotlin.ByteArray
){
    
    companion object
}
