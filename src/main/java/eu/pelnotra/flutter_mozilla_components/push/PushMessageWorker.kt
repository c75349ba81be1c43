package eu.pelnotra.flutter_mozilla_components.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext

/** Delivers one queued push message ([MESSAGE_ID], queued for [PROFILE]) to the engine; WorkManager retries it as the delivery asks. */
class PushMessageWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val profile = inputData.getString(PROFILE)
        val activeProfile = ProfileContext(applicationContext, profile ?: Components.DEFAULT_PROFILE)
        return PushMessageWorkerDoWork(profile, activeProfile, inputData.getString(MESSAGE_ID) ?: return Result.failure(), this).run()
    }

    /** The browser's components come up with the Flutter engine's plugin: true once they are there, so the delivery waits for them. */
    fun initializeComponents(): Boolean = GlobalComponents.components != null

    companion object {
        const val PROFILE = "profile"
        const val MESSAGE_ID = "messageId"
    }
}
