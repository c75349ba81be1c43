package eu.pelnotra.flutter_mozilla_components

/** The running browser's components, for the parts Android starts on their own (the download service, web push). */
object GlobalComponents {
    @Volatile
    var components: Components? = null

    /** The running browser's web push, if it runs [profile] (any profile, when null). */
    fun pushForProfile(profile: ProfileContext?) =
        components?.takeIf { profile == null || it.profileApplicationContext.relativePath == profile.relativePath }?.core?.push
}
