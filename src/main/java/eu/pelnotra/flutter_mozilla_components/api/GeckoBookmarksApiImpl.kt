package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkNode
import eu.pelnotra.flutter_mozilla_components.pigeons.BookmarkNodeType
import mozilla.components.concept.storage.BookmarkInfo as StoredBookmarkInfo
import mozilla.components.concept.storage.BookmarkNode as StoredBookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType as StoredBookmarkNodeType

/** The bookmarks calls from Dart, on the bookmarks storage; nodes are converted both ways. */
class GeckoBookmarksApiImpl(val components: Components) {
    private val storage get() = components.core.bookmarksStorage

    /** The node, with its direct children, or (if [recursive]) everything under it; null for an unknown guid. */
    suspend fun getTree(guid: String, recursive: Boolean): BookmarkNode? = storage.getTree(guid, recursive)?.toPigeon()

    suspend fun deleteNode(guid: String): Boolean = storage.deleteNode(guid)

    /**
     * Inserts [tree] under its parentGuid, at its position (or last), then each of its children,
     * in order, under it; a tree's own guid, dates and children's parents are not kept. Answers
     * the new guid of the tree's root. The whole tree is checked first, so a bad one inserts nothing.
     */
    suspend fun insertTree(tree: BookmarkNode): String {
        val parent = tree.parentGuid ?: throw IllegalArgumentException("The tree has no parent")
        requireUrls(tree)
        return insert(tree, parent, tree.position)
    }

    private fun requireUrls(node: BookmarkNode) {
        require(node.type != BookmarkNodeType.ITEM || node.url != null) { "A bookmark needs a url" }
        node.children.orEmpty().filterIsInstance<BookmarkNode>().forEach(::requireUrls)
    }

    private suspend fun insert(node: BookmarkNode, parentGuid: String, position: Long?): String {
        val at = position?.toUInt()
        return when (node.type) {
            BookmarkNodeType.ITEM -> storage.addItem(parentGuid, node.url!!, node.title.orEmpty(), at)
            BookmarkNodeType.SEPARATOR -> storage.addSeparator(parentGuid, at)
            BookmarkNodeType.FOLDER -> storage.addFolder(parentGuid, node.title.orEmpty(), at).also { guid ->
                node.children.orEmpty().filterIsInstance<BookmarkNode>().forEach { insert(it, guid, null) }
            }
        }
    }

    suspend fun countBookmarksInTrees(guids: List<String>): Long = storage.countBookmarksInTrees(guids).toLong()

    suspend fun getBookmark(guid: String): BookmarkNode? = storage.getBookmark(guid)?.toPigeon()

    suspend fun getBookmarksWithUrl(url: String): List<BookmarkNode> = storage.getBookmarksWithUrl(url).map { it.toPigeon() }

    suspend fun getRecentBookmarks(limit: Long, maxAge: Long?): List<BookmarkNode> = storage.getRecentBookmarks(limit.toInt(), maxAge).map { it.toPigeon() }

    suspend fun searchBookmarks(query: String, limit: Long): List<BookmarkNode> = storage.searchBookmarks(query, limit.toInt()).map { it.toPigeon() }

    suspend fun addItem(parentGuid: String, url: String, title: String, position: Long?): String = storage.addItem(parentGuid, url, title, position?.toUInt())

    suspend fun addFolder(parentGuid: String, title: String, position: Long?): String = storage.addFolder(parentGuid, title, position?.toUInt())

    suspend fun updateNode(guid: String, info: BookmarkInfo) =
        storage.updateNode(guid, StoredBookmarkInfo(info.parentGuid, info.position?.toUInt(), info.title, info.url))

    private fun StoredBookmarkNode.toPigeon(): BookmarkNode = BookmarkNode(
        BookmarkNodeType.valueOf(type.name), guid, parentGuid, position?.toLong(), title, url, dateAdded, lastModified,
        children?.map { it.toPigeon() },
    )
}
