/*
 * Exercises the bookmarks API two ways. The first two tests send calls through DartSide's channel,
 * where a reply is a list whose first item is the result or, on failure, the exception's class
 * name. The other tests call GeckoBookmarksApiImpl directly inside runBlocking, to cover tree
 * inserts and what a read with or without recursion returns.
 */
package eu.pelnotra.flutter_mozilla_components

import eu.pelnotra.flutter_mozilla_components.api.GeckoBookmarksApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkNode
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkNodeType
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import io.flutter.embedding.engine.dart.DartExecutor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    @Test
    fun bookmarksFromDartAreAddedFoundMovedAndDeleted() {
        val dart = DartSide()
        // Each add call's reply holds the new node's guid as its first item.
        val folder = dart.call("GeckoBookmarksApi.addFolder", "toolbar_____", "News", null)[0] as String
        val first = dart.call("GeckoBookmarksApi.addItem", folder, "https://a.example/", "A", null)[0] as String
        // Position 0 puts B before A, so the folder's children read second, then first.
        val second = dart.call("GeckoBookmarksApi.addItem", folder, "https://b.example/", "B", 0L)[0] as String

        val tree = dart.call("GeckoBookmarksApi.getTree", folder, true)[0] as BookmarkNode
        assertEquals(listOf(second, first), tree.children!!.map { (it as BookmarkNode).guid })
        // Matching ignores case: "b.EXAMPLE" finds B's url. The 10 is a limit on results.
        val found = dart.call("GeckoBookmarksApi.searchBookmarks", "b.EXAMPLE", 10L)[0] as List<*>
        assertEquals(listOf(second), found.map { (it as BookmarkNode).guid })

        // Moves first under the mobile root and renames it, so the folder keeps only second and
        // counts 1.
        dart.call("GeckoBookmarksApi.updateNode", first, BookmarkInfo("mobile______", null, "Moved", null))
        assertEquals(listOf(1L), dart.call("GeckoBookmarksApi.countBookmarksInTrees", listOf(folder)))
        // Deleting the folder takes its children with it, so second can no longer be found.
        assertEquals(listOf(true), dart.call("GeckoBookmarksApi.deleteNode", folder))
        assertEquals(listOf(null), dart.call("GeckoBookmarksApi.getBookmark", second))
        assertEquals("Moved", (dart.call("GeckoBookmarksApi.getBookmark", first)[0] as BookmarkNode).title)
    }

    @Test
    fun changingAnUnknownNodeIsAnErrorReply() {
        val reply = DartSide().call("GeckoBookmarksApi.updateNode", "nope", BookmarkInfo(null, null, "x", null))
        // The failure comes back as an error reply whose first item is the exception's class name,
        // not as a thrown exception.
        assertEquals("IllegalArgumentException", reply[0])
    }

    /**
     * Built on a DartExecutor of its own, so these calls do not go through any channel.
     */
    private val api = GeckoBookmarksApiImpl(Components(RuntimeEnvironment.getApplication(), GeckoStateEvents(DartExecutor())))

    /**
     * Leaves guid empty and the numbers at zero. The tests check the positions and parents that
     * come back after insertTree.
     */
    private fun node(type: BookmarkNodeType, title: String, url: String? = null, children: List<BookmarkNode>? = null, parent: String? = null) =
        BookmarkNode(type, "", parent, null, title, url, 0, 0, children)

    @Test
    fun aTreeIsInsertedWithItsChildrenInOrderAndReadBackAsNodes() = runBlocking {
        val tree = node(BookmarkNodeType.FOLDER, "Imported", parent = "unfiled_____", children = listOf(
            node(BookmarkNodeType.ITEM, "One", "https://1.example/"),
            node(BookmarkNodeType.FOLDER, "Inner", children = listOf(node(BookmarkNodeType.ITEM, "Two", "https://2.example/"))),
            node(BookmarkNodeType.SEPARATOR, ""),
        ))
        // Returns the guid of the new root folder. The children come back with positions 0, 1 and
        // 2 in list order, although every input position was 0.
        val guid = api.insertTree(tree)
        val read = api.getTree(guid, recursive = true)!!
        val kids = read.children!!.map { it as BookmarkNode }
        assertEquals(listOf(BookmarkNodeType.ITEM, BookmarkNodeType.FOLDER, BookmarkNodeType.SEPARATOR), kids.map { it.type })
        assertEquals(listOf(0L, 1L, 2L), kids.map { it.position })
        assertEquals("https://2.example/", (kids[1].children!!.single() as BookmarkNode).url)
        assertEquals(listOf(guid, guid, guid), kids.map { it.parentGuid })

        val shallow = api.getTree(guid, recursive = false)!!.children!!.map { it as BookmarkNode }
        // Without recursion, the inner folder is listed but its own children are null.
        assertNull("only direct children without recursion", shallow[1].children)
        assertNull(api.getBookmark(guid)!!.children)
    }

    @Test
    fun aTreeWithABookmarkWithoutAUrlInsertsNothing() = runBlocking {
        // Takes the whole unfiled tree beforehand so the tree afterwards can be compared with it.
        val before = api.getTree("unfiled_____", recursive = true)
        val tree = node(BookmarkNodeType.FOLDER, "Vines", parent = "unfiled_____", children = listOf(
            node(BookmarkNodeType.ITEM, "Grape", "https://grape.example/"),
            node(BookmarkNodeType.ITEM, "No url"),
        ))
        assertEquals("A bookmark needs a url", runCatching { api.insertTree(tree) }.exceptionOrNull()?.message)
        // Grape, although valid, is not kept either, so the insert leaves no part of the tree
        // behind.
        assertEquals(before, api.getTree("unfiled_____", recursive = true))
    }
}
