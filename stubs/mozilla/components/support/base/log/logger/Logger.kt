// Stand-in for android-components' support-base Logger: writes to Android's log under its tag.
package mozilla.components.support.base.log.logger

import android.util.Log

class Logger(private val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
