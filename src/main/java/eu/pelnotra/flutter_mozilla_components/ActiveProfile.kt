package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import android.content.ContextWrapper

/** The browser profile in use. Its [prefix] keeps each profile's keys apart in the shared preferences; null before a profile starts. */
object ActiveProfile {
    var prefix: String? = null
}

/** The application as one profile sees it: its files under [relativePath], its preferences on [rootApplicationContext]. */
class ProfileContext(val rootApplicationContext: Context, val relativePath: String) : ContextWrapper(rootApplicationContext)
