/*
 * Tests the history API and the download removal call that sits beside it. The first two tests go
 * through the Dart message channel by way of DartSide, where each call's reply is a list. On
 * success that list holds the result, and on an error its first element is the exception's class
 * name. The other tests record visits, metadata and downloads straight into a Components instance
 * of their own. They then call GeckoHistoryApiImpl directly, with no channel in between.
 */
package eu.pelnotra.flutter_mozilla_components

import eu.pelnotra.flutter_mozilla_components.api.GeckoHistoryApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadataKey
import eu.pelnotra.flutter_mozilla_components.pigeons.VisitInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.VisitType
import io.flutter.embedding.engine.dart.DartExecutor
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.storage.HistoryMetadataObservation
import mozilla.components.concept.storage.PageVisit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import mozilla.components.concept.storage.HistoryMetadataKey as StorageKey
import mozilla.components.concept.storage.VisitType as StorageVisitType

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Visits are made by opening tabs rather than by writing to storage, so this test checks that
     * tab loads are recorded and that the Dart calls see them.
     */
    @Test
    fun historyCallsFromDartQueryAndDeleteTheVisitsThatTabsMade() {
        val dart = DartSide()
        dart.addTab("https://one.example/")
        dart.addTab("https://two.example/")
        // This visit is made in a private tab. The assertions below expect getVisited to report it
        // as not visited, even before any deletion.
        dart.addTab("https://private.example/", private = true)
        val urls = listOf("https://one.example/", "https://two.example/", "https://private.example/")

        // getVisited answers one boolean per URL, in the order the URLs were given, wrapped in the
        // single-element success reply.
        assertEquals(listOf(listOf(true, true, false)), dart.call("GeckoHistoryApi.getVisited", urls))
        // A time range of 0 to Long.MAX_VALUE covers every visit, and an empty exclusion list
        // keeps every visit type. The expected list puts the newer tab's visit first.
        val visits = dart.call("GeckoHistoryApi.getDetailedVisits", 0L, Long.MAX_VALUE, emptyList<String>())[0] as List<*>
        assertEquals(listOf("https://two.example/", "https://one.example/"), visits.map { (it as VisitInfo).url })

        // deleteVisitsFor returns nothing, so its success reply is a list holding only null. Only
        // the first URL flips to false afterwards.
        assertEquals(listOf(null), dart.call("GeckoHistoryApi.deleteVisitsFor", "https://one.example/"))
        assertEquals(listOf(listOf(false, true, false)), dart.call("GeckoHistoryApi.getVisited", urls))
        dart.call("GeckoHistoryApi.deleteEverything")
        assertEquals(listOf(listOf(false, false, false)), dart.call("GeckoHistoryApi.getVisited", urls))
    }

    @Test
    fun anUnknownVisitTypeIsAnErrorReply() {
        // "SIDEWAYS" names no visit type. The reply carries the IllegalArgumentException class
        // name in place of a result.
        val reply = DartSide().call("GeckoHistoryApi.getVisitsPaginated", 0L, 10L, listOf("SIDEWAYS"))
        assertEquals("IllegalArgumentException", reply[0])
    }

    /**
     * JUnit makes a new HistoryTest for each test method, so every test, including the two above,
     * builds its own Components here. The events object wraps a bare DartExecutor.
     */
    private val components = Components(RuntimeEnvironment.getApplication(), GeckoStateEvents(DartExecutor()))
    private val storage = components.core.historyStorage
    private val api = GeckoHistoryApiImpl(components)

    @Test
    fun entryTypesNameTheVisitTypesLeftOut() = runBlocking {
        storage.recordVisit("https://typed.example/", PageVisit(StorageVisitType.TYPED))
        storage.recordVisit("https://typed.example/", PageVisit(StorageVisitType.RELOAD))
        val visits = api.getDetailedVisits(0, Long.MAX_VALUE, listOf("reload", "LINK"))
        assertEquals(listOf(VisitType.TYPED), visits.map { it.visitType })
    }

    @Test
    fun urlsContainingMatchesAnyCase() = runBlocking {
        storage.recordVisit("https://Docs.example/a", PageVisit(StorageVisitType.LINK))
        storage.recordVisit("https://news.example/", PageVisit(StorageVisitType.LINK))
        assertEquals(listOf("https://Docs.example/a"), api.getVisitedUrlsContaining("docs"))
    }

    @Test
    fun metadataForUrlsKeepsTheirOrderAndTakesTheLatest() = runBlocking {
        storage.noteHistoryMetadataObservation(StorageKey("https://a.example/", "old"), HistoryMetadataObservation.ViewTimeObservation(1))
        // Both observations are for the same URL with different keys. The pause makes the second
        // one strictly later, so "latest" has a single answer.
        Thread.sleep(2)
        storage.noteHistoryMetadataObservation(StorageKey("https://a.example/", "new"), HistoryMetadataObservation.ViewTimeObservation(2))
        // The result lines up with the input. The unknown URL and the null entry each give null at
        // their own position.
        val found = api.getLatestHistoryMetadataForUrls(listOf("https://b.example/", null, "https://a.example/"))
        assertEquals(listOf(null, null, HistoryMetadataKey("https://a.example/", "new")), found.map { it?.key })
        // The view time is 2, the newest observation's value, not the 3 that summing both
        // observations would give.
        assertEquals(2L, (found[2] as HistoryMetadata).totalViewTime)
    }

    @Test
    fun downloadsBetweenTwoTimesAreRemovedBothEndsIncluded() {
        val store = components.core.store
        // Four downloads are created at times 100 to 400, each with its id equal to its creation
        // time.
        listOf(100L, 200L, 300L, 400L).forEach { store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://f.example/$it", id = "$it", createdTime = it))) }
        // Both ends of the range count, so the downloads at 200 and 300 are removed and only 100
        // and 400 remain.
        api.deleteDownloadsBetween(200, 300)
        assertEquals(setOf("100", "400"), store.state.downloads.keys)
    }
}
