/*
 * Picks one suspend action by classId and runs it against the given target. Id 0 reads the Firefox
 * Account profile and converts it into a Profile with an Avatar. Every other id casts the target
 * to Push and starts a step on it once. In those Push branches the ignoreCache field serves as a
 * run-once flag: it is checked, set to true, and only then is the step started, so a second run()
 * on the same instance does nothing and returns Unit. Id 2 wraps a fresh id-1 instance in a block
 * and hands that block, with the current continuation, to runExclusive.
 */
package mozilla.components.service.fxa

import eu.pelnotra.flutter_mozilla_components.push.Push
import eu.pelnotra.flutter_mozilla_components.push.`Push$close$1`
import eu.pelnotra.flutter_mozilla_components.push.`Push$finishClose$4`
import eu.pelnotra.flutter_mozilla_components.push.UnifiedPushReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import mozilla.components.concept.sync.Avatar
import mozilla.components.concept.sync.Profile
import okio._SegmentedByteString
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/* synthetic-lambda */
class FirefoxAccountGetProfileLambda(
    private val classId: Byte,
    private val target: AutoCloseable,
    private var ignoreCache: Boolean,
) {
    /**
     * Returns the converted Profile for id 0 and Unit for every other id. If target is not the
     * type that id expects, the cast throws ClassCastException.
     */
    suspend fun run(): Any {
        when (this.classId) {
            0.toByte() -> {
                val fxa = (this.target as FirefoxAccount).inner
                // The stored flag is the only argument to the inner client's getProfile and is
                // passed unchanged.
                val fxaProfile = fxa.getProfile(this.ignoreCache)
                val maybeAvatar = fxaProfile.avatar
                return Profile(
                    uid = fxaProfile.uid,
                    email = fxaProfile.email,
                    avatar = Avatar(
                        url = maybeAvatar,
                        isDefault = fxaProfile.isDefaultAvatar,
                    ),
                    displayName = fxaProfile.displayName,
                )
            }
            1.toByte() -> {
                if (!this.ignoreCache) {
                    val push = this.target as Push
                    // The flag is set before withContext starts. Even if the block suspends or
                    // throws, a later run() on this instance will not start it again.
                    this.ignoreCache = true
                    withContext(push.dispatcher, `Push$close$1`(push, null, 1) as suspend CoroutineScope.() -> Any?)
                }
            }
            2.toByte() -> {
                if (!this.ignoreCache) {
                    val push = this.target as Push
                    UnifiedPushReceiver.SUPPORTED_ACTIONS
                    // Each call of this block builds a new id-1 instance whose flag starts as
                    // false. The inner step therefore runs on every call, whatever this instance's
                    // flag says.
                    val closeBlock: suspend () -> Any = { FirefoxAccountGetProfileLambda(1, push, false).run() }
                    this.ignoreCache = true
                    // Hands the close block to the exclusive runner, passing this coroutine's continuation
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        _SegmentedByteString.`runExclusive$eu_pelnotra_flutter_mozilla_components_flutter_mozilla_components_release`(
                            closeBlock as Function1<Continuation<Any?>, Any?>,
                            continuation,
                        )
                    }
                }
            }
            3.toByte() -> {
                if (!this.ignoreCache) {
                    val push = this.target as Push
                    this.ignoreCache = true
                    // Same run-once pattern as id 1, but the block is built with argument 3 and
                    // runs on the push's dispatcher.
                    withContext(push.dispatcher, `Push$close$1`(push, null, 3) as suspend CoroutineScope.() -> Any?)
                }
            }
            else -> {
                if (!this.ignoreCache) {
                    val push = this.target as Push
                    this.ignoreCache = true
                    // The fallback branch for any id above 3 builds a different block type from id
                    // 1 and id 3.
                    withContext(push.dispatcher, `Push$finishClose$4`(push, null, 2) as suspend CoroutineScope.() -> Any?)
                }
            }
        }
        // The Push branches all end here, including the no-op path where the flag was already
        // true.
        return Unit
    }
}
