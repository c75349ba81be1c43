/*
 * Runs the download service on the running browser's components. Each overridden part is built
 * lazily, on first access, by a DownloadServiceSupplier given this service and an index from 0 to
 * 7, and each supplier is cast to the function type its property needs. The companion finds the
 * folder for downloads from a preference kept per profile.
 */
@file:Suppress("UNCHECKED_CAST")

package eu.pelnotra.flutter_mozilla_components.services

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.preference.PreferenceManager
import eu.pelnotra.flutter_mozilla_components.ActiveProfile
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.fetch.Client
import mozilla.components.feature.downloads.AbstractFetchDownloadService
import mozilla.components.feature.downloads.DefaultFileSizeFormatter
import mozilla.components.feature.downloads.DefaultPackageNameProvider
import mozilla.components.feature.downloads.DownloadEstimator
import mozilla.components.feature.downloads.filewriter.DefaultDownloadFileWriter
import mozilla.components.support.base.android.NotificationsDelegate
import mozilla.components.support.utils.DefaultDownloadFileUtils

/** The service that fetches downloads; [DownloadServiceSupplier] supplies its parts from the running browser's components. */
class DownloadService : AbstractFetchDownloadService() {
    /**
     * Being lazy, the null check runs on first use rather than at construction; reading it while
     * GlobalComponents.components is null throws IllegalStateException.
     */
    val components: Components by lazy { checkNotNull(GlobalComponents.components) { "The browser is not running" } }

    /**
     * The indices follow declaration order. The cast to a generic function type is unchecked, so a
     * supplier returning another type fails only where its value is used.
     */
    override val httpClient: Client by lazy(DownloadServiceSupplier(this, 0) as () -> Client)
    override val store: BrowserStore by lazy(DownloadServiceSupplier(this, 1) as () -> BrowserStore)
    override val notificationsDelegate: NotificationsDelegate by lazy(DownloadServiceSupplier(this, 2) as () -> NotificationsDelegate)
    override val fileSizeFormatter: DefaultFileSizeFormatter by lazy(DownloadServiceSupplier(this, 3) as () -> DefaultFileSizeFormatter)
    override val downloadEstimator: DownloadEstimator by lazy(DownloadServiceSupplier(this, 4) as () -> DownloadEstimator)
    override val packageNameProvider: DefaultPackageNameProvider by lazy(DownloadServiceSupplier(this, 5) as () -> DefaultPackageNameProvider)
    override val downloadFileUtils: DefaultDownloadFileUtils by lazy(DownloadServiceSupplier(this, 6) as () -> DefaultDownloadFileUtils)
    override val fileWriter: DefaultDownloadFileWriter by lazy(DownloadServiceSupplier(this, 7) as () -> DefaultDownloadFileWriter)

    companion object {
        /**
         * The folder downloads go to: the one Dart chose for the active profile (a path or a file
         * uri), else the public Downloads folder.
         */
        @JvmStatic
        fun downloadDirectory(context: Context): String {
            // Reads from the root application context, so any profile context reaches the same
            // default preferences.
            val root = (context as? ProfileContext)?.rootApplicationContext ?: context.applicationContext ?: context
            // With no active profile prefix, no choice is read and the public Downloads folder is
            // used.
            val chosen = ActiveProfile.prefix?.let {
                PreferenceManager.getDefaultSharedPreferences(root).getString("browser.pelnotra.downloadDirectoryUri.$it", null)
            }
            return chosen?.let { Uri.parse(it).takeIf { uri -> uri.scheme == "file" }?.path ?: it }
                ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        }
    }
}
