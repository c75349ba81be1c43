package org.ixravio.unifiedpush

/** A page's push subscription for [scope] at the distributor: its endpoint, the keys its messages are encrypted for (base64url), and the page's server key. */
data class AutoPushSubscription(
    val scope: String,
    val endpoint: String,
    val publicKey: String,
    val authKey: String,
    val appServerKey: String?,
)
