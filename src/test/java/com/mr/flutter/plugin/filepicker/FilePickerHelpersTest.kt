/*
 * Checks two file-picker helpers under Robolectric. LostDataStore keeps a pending pick request in
 * shared preferences; saving the files replaces that request, and the result can be taken only
 * once. MethodResultWrapper delays every answer until the main looper runs and keeps the order of
 * the calls.
 */
package com.mr.flutter.plugin.filepicker

import android.content.Context
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilePickerHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pickedFilesOutliveTheActivityAndAreTakenOnce() {
        // Writes the pending request as raw JSON, the way the store keeps it. The missing third
        // field is read back as null.
        context.getSharedPreferences("flutter_file_picker_lost_data", Context.MODE_PRIVATE).edit()
            .putString("pending_request", """{"type":"image","compressionQuality":20}""").apply()
        assertEquals(LostDataStore.PendingRequest("image", 20, null), LostDataStore.loadRequest(context))

        LostDataStore.saveFiles(context, arrayListOf(FileInfo("/tmp/a.png", "a.png", null, 3)))
        assertNull("saving the result drops the request", LostDataStore.loadRequest(context))
        // The taken result is a map whose "files" entry holds one map per file, with path, name,
        // identifier and size.
        val files = LostDataStore.takeResult(context)!!["files"] as List<*>
        assertEquals(mapOf("path" to "/tmp/a.png", "name" to "a.png", "identifier" to null, "size" to 3), files.single())
        // Taking the result removes it, so a second take finds nothing.
        assertNull(LostDataStore.takeResult(context))
    }

    @Test
    fun resultWrapperAnswersOnTheMainThread() {
        val calls = mutableListOf<String>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { calls += "success $result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { calls += "error $errorCode" }
            override fun notImplemented() { calls += "notImplemented" }
        }
        // Runs all three answers for each classId from 0 to 2, nine calls in all.
        for (classId in 0..2) {
            val wrapper = MethodResultWrapper(result, classId.toByte())
            wrapper.success(classId)
            wrapper.error("E$classId", null, null)
            wrapper.notImplemented()
        }
        assertTrue("nothing is answered before the main looper runs", calls.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // All nine answers run in the order they were made, grouped per wrapper.
        assertEquals((0..2).flatMap { listOf("success $it", "error E$it", "notImplemented") }, calls)
    }
}
