package com.mr.flutter.plugin.filepicker

/** One picked file, as it is handed back to the Dart side. */
data class FileInfo(
    val path: String?,
    val name: String,
    val identifier: String?,
    val size: Long,
) {
    fun toMap(): HashMap<String, Any?> = hashMapOf(
        "path" to path,
        "name" to name,
        "identifier" to identifier,
        "size" to size,
    )
}
