/*
 * Holds the auth and p256dh strings that SubscriptionInfo carries as its keys.
 */
package mozilla.appservices.push

public data class KeyInfo (
    var auth: String, 
    var p256dh: String
) {
    
    companion object
}
