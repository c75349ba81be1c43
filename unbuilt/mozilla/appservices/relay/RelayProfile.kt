/*
 * Holds one Relay account profile as a mutable data class: plan flags, onboarding progress,
 * optional dates kept as strings, bounce status, API token, email and tracker counters, and
 * mask-limit state.
 */
package mozilla.appservices.relay

data class RelayProfile(
    var id: Long,
    var serverStorage: Boolean,
    var storePhoneLog: Boolean,
    var subdomain: String?,
    var hasPremium: Boolean,
    var hasPhone: Boolean,
    var hasVpn: Boolean,
    var hasMegabundle: Boolean,
    var onboardingState: Long,
    var onboardingFreeState: Long,
    var datePhoneRegistered: String?,
    var dateSubscribed: String?,
    var avatar: String?,
    var nextEmailTry: String,
    var bounceStatus: BounceStatus,
    var apiToken: String,
    var emailsBlocked: Long,
    var emailsForwarded: Long,
    var emailsReplied: Long,
    var levelOneTrackersBlocked: Long,
    var removeLevelOneEmailTrackers: Boolean?,
    var totalMasks: Long,
    var atMaskLimit: Boolean,
    var metricsEnabled: Boolean,
) {
    /**
     * The empty companion object still lets extension functions be declared on
     * RelayProfile.Companion.
     */
    companion object
}
