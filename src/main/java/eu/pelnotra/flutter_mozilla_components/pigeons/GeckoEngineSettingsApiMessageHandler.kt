/*
 * Runs the engine-settings calls received from Flutter, with one method chosen by the kind value
 * given at construction. onMessage picks a branch by kind and reads positional arguments from the
 * message list. It then calls the impl or edits SharedPreferences directly, and replies with a
 * list of one element on success or three on failure. Kinds 2 and 8 call no impl setter; they read
 * impl.applicationContext and change stored preferences themselves. Nothing is kept between
 * messages beyond the impl and kind fixed at construction.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log

import androidx.preference.PreferenceManager

import eu.pelnotra.flutter_mozilla_components.ActiveProfile
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Message handler for the GeckoEngineSettingsApi channels; [kind] selects the method:
 *
 *   kind 0: setDefaultSettings(GeckoEngineSettings)
 *   kind 1: getPreferredDownloadManager()
 *   kind 2: clearPreferredDownloadManager()
 *   kind 3: setGlobalDesktopMode(Boolean, Boolean)
 *   kind 4: setReaderViewPureBlack(Boolean)
 *   kind 5: setHistoryExclusions(List, List, List)
 *   kind 6: updateRuntimeSettings(GeckoEngineSettings)
 *   kind 7: setPullToRefreshSettings(PullToRefreshSettings)
 *   kind 8: setAppLocale(String?)
 *
 * Failures are replied as [code, message, details].
 */
@Suppress("UNCHECKED_CAST")
class GeckoEngineSettingsApiMessageHandler(
    private val impl: GeckoEngineSettingsApiImpl,
    private val kind: Byte,
) : BasicMessageChannel.MessageHandler<Any?> {
    /**
     * Dispatch is by exact Byte value; a handler built with any kind outside 0 to 7 runs the
     * setAppLocale branch, because that branch is the else case.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0.toByte() -> {
                // setDefaultSettings(GeckoEngineSettings)
                val args = message as List<Any?>
                // The cast requires args[0] to already be a GeckoEngineSettings instance, so the
                // channel's codec must have decoded it into that type.
                val settings = args[0] as GeckoEngineSettings
                // A call without a result replies [null] on success, so the sender tells success
                // from failure by whether the list has one element or three.
                val wrapped: List<Any?> = try {
                    impl.setDefaultSettings(settings)
                    listOf(null)
                } catch (exception: Throwable) {
                    // A FlutterError keeps its own code, message and details. For any other
                    // Throwable the code is the class's simple name, so IllegalStateException("x")
                    // is sent as ["IllegalStateException", "java.lang.IllegalStateException: x",
                    // "Cause: null, Stacktrace: ..."].
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            1.toByte() -> {
                // getPreferredDownloadManager(): replies with the stored value.
                val wrapped: List<Any?> = try {
                    // The getter's value becomes the single element, so a null result and a void
                    // reply both arrive as [null].
                    listOf(impl.getPreferredDownloadManager())
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            2.toByte() -> {
                // clearPreferredDownloadManager(): removes the per-profile preference.
                val wrapped: List<Any?> = try {
                    // The message is not read here; the key to clear comes from
                    // ActiveProfile.prefix at the time of the call, not from Flutter.
                    val ctx = impl.applicationContext
                    // With no context or no active profile prefix nothing is removed, yet the
                    // reply is still [null], so the caller sees success either way.
                    if (ctx != null) {
                        val profilePrefix = ActiveProfile.prefix
                        if (profilePrefix != null) {
                            // The key is scoped per profile; prefix "p1" gives
                            // "browser.pelnotra.preferredDownloadManager.p1".
                            val prefKey = "browser.pelnotra.preferredDownloadManager." + profilePrefix
                            // A profile context stores its preferences on its root application context.
                            val prefsContext = (ctx as? ProfileContext)?.rootApplicationContext
                                ?: ctx.applicationContext
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so the reply can go out before the removal is
                            // persisted.
                            PreferenceManager
                                .getDefaultSharedPreferences(prefsContext)
                                .edit().remove(prefKey).apply()
                        }
                    }
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            3.toByte() -> {
                // setGlobalDesktopMode(Boolean, Boolean)
                val args = message as List<Any?>
                // Arguments are positional: args[0] goes to the first parameter and args[1] to the
                // second, so a sender that swaps them silently swaps the two flags.
                val enabled = args[0] as Boolean
                val desktopMode = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    impl.setGlobalDesktopMode(enabled, desktopMode)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            4.toByte() -> {
                // setReaderViewPureBlack(Boolean)
                val args = message as List<Any?>
                val pureBlack = args[0] as Boolean
                val wrapped: List<Any?> = try {
                    impl.setReaderViewPureBlack(pureBlack)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            5.toByte() -> {
                // setHistoryExclusions(List, List, List)
                val args = message as List<Any?>
                // These casts are unchecked because of generic erasure. Only the List type is
                // checked here, and a non-String element fails later, when the impl reads it.
                val hosts = args[0] as List<String>
                val prefixes = args[1] as List<String>
                val suffixes = args[2] as List<String>
                val wrapped: List<Any?> = try {
                    impl.setHistoryExclusions(hosts, prefixes, suffixes)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            6.toByte() -> {
                // updateRuntimeSettings(GeckoEngineSettings)
                val args = message as List<Any?>
                // This takes the same argument shape as kind 0, but the settings go to
                // updateRuntimeSettings instead of setDefaultSettings.
                val settings = args[0] as GeckoEngineSettings
                val wrapped: List<Any?> = try {
                    impl.updateRuntimeSettings(settings)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                        )
                    }
                }
                reply.reply(wrapped)
            }
            7.toByte() -> {
                // setPullToRefreshSettings(PullToRefreshSettings)
                val args = message as List<Any?>
                // The cast requires args[0] to be a PullToRefreshSettings instance, so the codec
                // must have decoded it into that type rather than leaving a raw list or map.
                val settings = args[0] as PullToRefreshSettings
                val wrapped: List<Any?> = try {
                    impl.setPullToRefreshSettings(settings)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
            else -> { // kind 8: setAppLocale(String?)
                // Stores the locale in the default SharedPreferences; a null locale removes it.
                val args = message as List<Any?>
                // The cast accepts null, which selects removal below; any non-String value fails
                // the cast.
                val locale = args[0] as String?
                val wrapped: List<Any?> = try {
                    // Unlike kind 2, this writes to the default preferences of
                    // impl.applicationContext itself, with no root-context lookup and no profile
                    // prefix. A null context skips the write but still replies [null].
                    impl.applicationContext?.let { ctx ->
                        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
                        with(prefs.edit()) {
                            // The key "pelnotra_app_locale" is shared by every profile in this
                            // context's preferences.
                            if (locale == null) remove("pelnotra_app_locale")
                            else putString("pelnotra_app_locale", locale)
                            apply()
                        }
                    }
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.reply(wrapped)
            }
        }
    }
}
