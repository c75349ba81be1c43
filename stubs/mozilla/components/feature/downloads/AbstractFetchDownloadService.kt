// Stand-in for android-components' AbstractFetchDownloadService: the service that fetches a download
// through the http client into the download folder, following it in the store (status, bytes) and
// honouring pause, resume (from the bytes it has, when the server serves ranges), cancel and try
// again, which reach it as broadcasts to the receiver it registers, as the real service's notification
// actions do. Where the real service shows a notification, this one logs the download's status.
package mozilla.components.feature.downloads

import android.app.DownloadManager.EXTRA_DOWNLOAD_ID
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.DownloadState.Status
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.feature.downloads.filewriter.DefaultDownloadFileWriter
import mozilla.components.support.base.android.NotificationsDelegate
import mozilla.components.support.utils.DefaultDownloadFileUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

abstract class AbstractFetchDownloadService : Service() {
    protected abstract val httpClient: Client
    protected abstract val store: BrowserStore
    protected abstract val notificationsDelegate: NotificationsDelegate
    protected abstract val fileSizeFormatter: DefaultFileSizeFormatter
    protected abstract val downloadEstimator: DownloadEstimator
    protected abstract val packageNameProvider: DefaultPackageNameProvider
    abstract val downloadFileUtils: DefaultDownloadFileUtils
    protected abstract val fileWriter: DefaultDownloadFileWriter

    /** A running fetch, and the status it is asked to stop with. */
    private class Job {
        @Volatile
        var stop: Status? = null
        lateinit var thread: Thread
    }

    private val jobs = ConcurrentHashMap<String, Job>()

    override fun onBind(intent: Intent?): IBinder? = null

    /** The notification actions: pause, resume, cancel and try again, for the download named by [EXTRA_DOWNLOAD_ID]. */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra(EXTRA_DOWNLOAD_ID) ?: return
            val running = jobs[id]
            when (intent.action) {
                ACTION_PAUSE -> running?.stop = Status.PAUSED
                ACTION_CANCEL -> if (running != null) running.stop = Status.CANCELLED else store.state.downloads[id]
                    ?.takeIf { it.status == Status.PAUSED || it.status == Status.FAILED }?.let { finish(it, Status.CANCELLED) }
                // A resume or a new try waits, off the main thread, for the download's running fetch to stop first.
                ACTION_RESUME, ACTION_TRY_AGAIN -> thread {
                    running?.thread?.join()
                    synchronized(jobs) {
                        val download = store.state.downloads[id]?.takeIf { jobs[id] == null } ?: return@thread
                        val resume = intent.action == ACTION_RESUME
                        if (if (resume) download.status == Status.PAUSED else download.status == Status.FAILED || download.status == Status.CANCELLED) {
                            start(if (resume) download else reserveName(download), resume)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val actions = IntentFilter().apply { listOf(ACTION_PAUSE, ACTION_RESUME, ACTION_CANCEL, ACTION_TRY_AGAIN).forEach(::addAction) }
        registerReceiver(broadcastReceiver, actions, RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    /** Starts fetching the download the intent names, unless it runs already. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getStringExtra(EXTRA_DOWNLOAD_ID) ?: return START_NOT_STICKY
        val download = store.state.downloads[id]?.takeIf { it.status == Status.INITIATED && jobs[id] == null } ?: return START_NOT_STICKY
        start(reserveName(download), resume = false)
        return START_NOT_STICKY
    }

    /** A name another download holds in the folder gets a number; the file is made here, so the next download sees it. */
    private fun reserveName(download: DownloadState): DownloadState {
        val directory = File(downloadFileUtils.downloadLocation()).apply { mkdirs() }
        val name = downloadFileUtils.uniqueFileName(directory, download.fileName ?: download.url.substringAfterLast('/').substringBefore('?').ifEmpty { "download" })
        File(directory, name).createNewFile()
        return download.copy(directoryPath = directory.path, fileName = name)
    }

    private fun start(download: DownloadState, resume: Boolean) {
        val downloading = download.copy(status = Status.DOWNLOADING, currentBytesCopied = if (resume) download.currentBytesCopied else 0)
        update(downloading)
        val job = Job()
        jobs[download.id] = job
        job.thread = thread(name = "download-${download.id}") { fetch(downloading, resume, job) }
    }

    private fun fetch(started: DownloadState, resume: Boolean, job: Job) {
        var download = started
        var stoppedWith: Status? = null
        try {
            val headers = MutableHeaders()
            download.userAgent?.let { headers["User-Agent"] = it }
            download.referrerUrl?.let { headers["Referer"] = it }
            if (resume) headers["Range"] = "bytes=${download.currentBytesCopied}-"
            httpClient.fetch(Request(download.url, headers = headers, private = download.private)).use { response ->
                if (response.status >= 400) throw IllegalStateException("HTTP ${response.status}")
                val append = resume && response.status == 206
                val copied = if (append) download.currentBytesCopied else 0
                download = download.copy(
                    contentType = download.contentType ?: response.headers["Content-Type"],
                    contentLength = download.contentLength ?: response.headers["Content-Length"]?.toLongOrNull()?.plus(copied),
                    currentBytesCopied = copied,
                )
                response.body.useStream { input ->
                    fileWriter.outputStream(download, append).use { output ->
                        val buffer = ByteArray(8192)
                        while (stoppedWith == null) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            download = download.copy(currentBytesCopied = download.currentBytesCopied + read)
                            update(download)
                            stoppedWith = job.stop
                        }
                    }
                }
            }
            finish(download, stoppedWith ?: Status.COMPLETED)
        } catch (exception: Exception) {
            Log.w(TAG, "Download ${download.id} failed", exception)
            finish(download, Status.FAILED)
        } finally {
            jobs.remove(download.id, job)
        }
    }

    /** Ends the download in [status]; a cancelled or failed one leaves no file (a new try takes a free name again). */
    private fun finish(download: DownloadState, status: Status) {
        if (status == Status.CANCELLED || status == Status.FAILED) fileWriter.delete(download)
        update(download.copy(status = status))
    }

    private fun update(download: DownloadState) {
        if (store.state.downloads[download.id]?.status != download.status) {
            Log.i(TAG, "Download ${download.id} ${download.fileName ?: download.url}: ${download.status}, ${download.currentBytesCopied} bytes")
        }
        store.dispatch(DownloadAction.UpdateDownloadAction(download))
    }

    companion object {
        const val TAG = "DownloadService"
        const val ACTION_PAUSE = "mozilla.components.feature.downloads.PAUSE"
        const val ACTION_RESUME = "mozilla.components.feature.downloads.RESUME"
        const val ACTION_CANCEL = "mozilla.components.feature.downloads.CANCEL"
        const val ACTION_TRY_AGAIN = "mozilla.components.feature.downloads.TRY_AGAIN"
    }
}
