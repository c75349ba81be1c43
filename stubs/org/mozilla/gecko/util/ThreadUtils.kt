// Stand-in for GeckoView's ThreadUtils: runs work on the UI (main) thread, and asserts that a call is on it.
package org.mozilla.gecko.util

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    @JvmStatic
    fun assertOnUiThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Expected the UI thread, on ${Thread.currentThread().name}" }
}
