/*
 * Runs one attempt at delivering a queued push message for a WorkManager worker and reports
 * success, retry or failure. Components are brought up if none exist. The message is then read
 * from a PushMessageStore, handed to the profile's push feature and marked complete. Delivery
 * errors ask for retry, and a corrupt entry ends in failure.
 */
package eu.pelnotra.flutter_mozilla_components.push

import android.util.Log
import androidx.work.ListenableWorker.Result
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class PushMessageWorkerDoWork(
    private val queuedProfile: String?,
    private val activeProfile: ProfileContext?,
    private val messageId: String,
    private val worker: PushMessageWorker
) {
    suspend fun run(): Result {
        val initializedProfile = GlobalComponents.components?.profileApplicationContext?.relativePath
        // If a different profile is already loaded, success ends this work without delivering.
        if (initializedProfile != null && initializedProfile != queuedProfile) {
            return Result.success()
        }
        // Components are brought up on the main thread when no profile is loaded yet.
        if (GlobalComponents.components == null &&
            !withContext(Dispatchers.Main.immediate) { worker.initializeComponents() }
        ) {
            return Result.retry()
        }

        val profile = activeProfile
        // A missing push instance is treated as transient, so the work is retried.
        val push = GlobalComponents.pushForProfile(profile) ?: return Result.retry()
        val queue = PushMessageStore(profile)
        val message = try {
            queue.get(messageId)
        } catch (exception: CorruptPushMessageException) {
            Log.e(TAG, "Discarding corrupt queued push message $messageId", exception)
            if (!queue.complete(messageId)) {
                Log.e(TAG, "Unable to mark corrupt push message $messageId as discarded")
            }
            // Failure stops further runs, since each retry would read the same unreadable entry.
            return Result.failure()
        } ?: run {
            // Nothing is queued under this id any more.
            return Result.success()
        }

        return try {
            push.deliverMessage(message.scope, message.payload)
            // If completion is not recorded, the message stays queued and a retry may deliver it
            // again.
            if (!queue.complete(message.id)) {
                Log.e(TAG, "Unable to mark delivered push message ${message.id} complete")
                Result.retry()
            } else {
                Result.success()
            }
        } catch (exception: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into a retry result.
            throw exception
        } catch (exception: Throwable) {
            Log.w(
                TAG,
                "Push delivery attempt ${worker.runAttemptCount + 1} failed for $messageId",
                exception
            )
            Result.retry()
        }
    }

    private companion object {
        private const val TAG = "PushMessageWorker"
    }
}
