/*
 * Runs downloads end to end against a local HTTP server. Each test instance attaches the plugin
 * through DartSide, sets a temporary download folder and opens a tab to download from. Requests
 * and controls go over the channel; the tests then poll the browser store's download state through
 * waitUntil and check the files on disk.
 */
package eu.pelnotra.flutter_mozilla_components

import android.content.Intent
import com.sun.net.httpserver.HttpServer
import eu.pelnotra.flutter_mozilla_components.pigeons.DownloadControl
import eu.pelnotra.flutter_mozilla_components.pigeons.DownloadState
import eu.pelnotra.flutter_mozilla_components.services.DownloadService
import mozilla.components.browser.state.state.content.DownloadState.Status
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    /** Serves /file.bin at once, and /slow.bin in 10 KB pieces 50 ms apart, from a byte range if asked; /missing.pdf is not found. */
    private val bytes = ByteArray(100_000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system pick a free port, and url reads it back after start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            if (exchange.requestURI.path == "/missing.pdf") return@createContext exchange.sendResponseHeaders(404, -1).also { exchange.close() }
            // For "Range: bytes=40000-" this gives 40000. With no header it gives 0, and the full
            // file is sent with status 200.
            val from = exchange.requestHeaders.getFirst("Range")?.substringAfter("=")?.substringBefore("-")?.toInt() ?: 0
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            // A range reply is 206 and its length is the rest of the file, for example 100000 −
            // 40000 = 60000.
            exchange.sendResponseHeaders(if (from > 0) 206 else 200, (bytes.size - from).toLong())
            exchange.responseBody.use { out ->
                val slow = exchange.requestURI.path == "/slow.bin"
                (from until bytes.size step 10_000).forEach {
                    out.write(bytes, it, minOf(10_000, bytes.size - it))
                    out.flush()
                    // The pauses on /slow.bin give a test time to pause or cancel partway through.
                    if (slow) Thread.sleep(50)
                }
            }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"
    private val folder = Files.createTempDirectory("downloads").toFile()
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh plugin, folder and tab.
     */
    private val dart = DartSide().apply { call("GeckoDownloadsApi.setDownloadDirectory", folder.path) }
    /**
     * requestDownload needs the id of a tab to download from.
     */
    private val tabId = dart.addTab("https://files.example/")
    private val store = GlobalComponents.components!!.core.store

    @After
    fun stopServer() = server.stop(0)

    private fun request(id: String, path: String, fileName: String? = null) = dart.call(
        "GeckoDownloadsApi.requestDownload", tabId,
        DownloadState("$url/$path", fileName = fileName, id = id),
    )

    /**
     * Returns once the store shows the status, or after waitUntil's default five seconds.
     */
    private fun waitFor(id: String, status: Status) = dart.waitUntil { store.state.downloads[id]?.status == status }

    private fun control(id: String, control: DownloadControl) = dart.call("GeckoDownloadsApi.controlDownload", id, control)

    @Test
    fun aDownloadFromDartLandsInTheChosenFolderAndOpens() {
        // A call that returns nothing replies with a one-item list holding null.
        assertEquals(listOf(null), request("d1", "file.bin", "copy.bin"))
        waitFor("d1", Status.COMPLETED)
        assertArrayEquals(bytes, File(folder, "copy.bin").readBytes())
        // currentBytesCopied reaches the full 100,000 bytes.
        assertEquals(bytes.size.toLong(), store.state.downloads.getValue("d1").currentBytesCopied)

        // The reply true means a view activity was started for the file, with the MIME type given
        // here.
        assertEquals(listOf(true), dart.call("GeckoDownloadsApi.openDownloadedFile", "d1", "copy.bin", "application/pdf"))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(File(folder, "copy.bin").path, opened.data!!.path)
        assertEquals("application/pdf", opened.type)
    }

    @Test
    fun openingAnUnknownDownloadIsAnErrorReply() {
        assertEquals("NoSuchElementException", dart.call("GeckoDownloadsApi.openDownloadedFile", "none", "x.bin", null)[0])
    }

    @Test
    fun aPausedDownloadResumesFromTheBytesItHas() {
        request("s1", "slow.bin")
        // Waits for the first bytes so that the pause comes in the middle of the transfer.
        dart.waitUntil { (store.state.downloads["s1"]?.currentBytesCopied ?: 0) > 0 }
        control("s1", DownloadControl.PAUSE)
        waitFor("s1", Status.PAUSED)
        val kept = store.state.downloads.getValue("s1").currentBytesCopied
        // The kept count is strictly between 0 and the full size, which shows the pause was
        // partial.
        assert(kept in 1 until bytes.size)
        control("s1", DownloadControl.RESUME)
        waitFor("s1", Status.COMPLETED)
        // The resumed file equals the original, so the part after the pause was fetched from the
        // kept offset and added to it.
        assertArrayEquals(bytes, File(folder, "slow.bin").readBytes())
    }

    @Test
    fun aCancelledOrFailedDownloadLeavesNoFileAndATryAgainTakesAFreeName() {
        request("s2", "slow.bin")
        dart.waitUntil { (store.state.downloads["s2"]?.currentBytesCopied ?: 0) > 0 }
        control("s2", DownloadControl.CANCEL)
        waitFor("s2", Status.CANCELLED)
        // Cancelling removes the partial file.
        assertFalse(File(folder, "slow.bin").exists())
        // d2 takes the name slow.bin while that name is free.
        request("d2", "file.bin", "slow.bin")
        waitFor("d2", Status.COMPLETED)
        control("s2", DownloadControl.TRY_AGAIN)
        waitFor("s2", Status.COMPLETED)
        // Trying s2 again finds slow.bin taken and writes to slow(1).bin.
        assertArrayEquals(bytes, File(folder, "slow(1).bin").readBytes())
        request("f1", "missing.pdf")
        waitFor("f1", Status.FAILED)
        // The failed 404 download leaves no file, so the folder holds only the two names.
        assertEquals(setOf("slow.bin", "slow(1).bin"), folder.list()!!.toSet())
    }

    @Test
    fun withNoFolderChosenDownloadsGoToThePublicDownloads() {
        val context = GlobalComponents.components!!.profileApplicationContext
        // Still the folder set when the test instance was built.
        assertEquals(folder.path, DownloadService.downloadDirectory(context))
        dart.call("GeckoDownloadsApi.setDownloadDirectory", "file://${folder.path}/sub")
        assertEquals("${folder.path}/sub", DownloadService.downloadDirectory(context))
        // An empty string clears the choice, and the public Downloads directory is used instead.
        dart.call("GeckoDownloadsApi.setDownloadDirectory", "")
        assertEquals(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).path,
            DownloadService.downloadDirectory(context))
    }
}
