package eu.pelnotra.flutter_tor

import android.content.Context
import java.io.File

/** Tor for the app: its manager works in the app's files (`tor/`). */
class TorService(context: Context) {
    var torManager: TorManager? = TorManager(File(context.filesDir, "tor"))
}
