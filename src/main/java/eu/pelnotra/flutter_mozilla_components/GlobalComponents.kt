package eu.pelnotra.flutter_mozilla_components

/** The running browser's components, for the parts Android starts on their own (the download service). */
object GlobalComponents {
    @Volatile
    var components: Components? = null
}
