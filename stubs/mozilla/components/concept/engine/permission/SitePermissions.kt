// Stand-in for android-components' concept-engine SitePermissions: what a site may do, with its statuses.
package mozilla.components.concept.engine.permission

data class SitePermissions(
    val origin: String,
    val localStorage: Status = Status.NO_DECISION,
    val crossOriginStorageAccess: Status = Status.NO_DECISION,
    val location: Status = Status.NO_DECISION,
    val notification: Status = Status.NO_DECISION,
    val microphone: Status = Status.NO_DECISION,
    val camera: Status = Status.NO_DECISION,
    val mediaKeySystemAccess: Status = Status.NO_DECISION,
    val localDeviceAccess: Status = Status.NO_DECISION,
    val localNetworkAccess: Status = Status.NO_DECISION,
    val autoplayAudible: AutoplayStatus = AutoplayStatus.BLOCKED,
    val autoplayInaudible: AutoplayStatus = AutoplayStatus.ALLOWED,
    val savedAt: Long,
) {
    /**
     * Neither status enum carries the numeric id that each value holds in android-components.
     */
    enum class Status { BLOCKED, NO_DECISION, ALLOWED }

    enum class AutoplayStatus { BLOCKED, ALLOWED }
}
