// Stand-in for android-components' PlacesBookmarksStorage (application-services places, which no
// registry serves): the bookmark tree, kept in memory, with the root folders, positions, dates and
// search over titles and urls.
package mozilla.components.browser.storage.sync

import android.content.Context
import mozilla.components.concept.storage.BookmarkInfo
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.concept.storage.BookmarkRoot
import mozilla.components.concept.storage.BookmarksStorage
import java.util.UUID

/**
 * The context is ignored, and the tree lives only in memory, so every bookmark is lost when the
 * instance goes; android-components keeps bookmarks in the places database on disk.
 */
@Suppress("UNUSED_PARAMETER")
class PlacesBookmarksStorage(context: Context) : BookmarksStorage {
    private data class Node(val type: BookmarkNodeType, val guid: String, var parentGuid: String?, var title: String?, var url: String?, val dateAdded: Long, var lastModified: Long)

    private val nodes = mutableMapOf<String, Node>()
    private val children = mutableMapOf<String, MutableList<String>>()

    init {
        val now = System.currentTimeMillis()
        BookmarkRoot.entries.forEach { root ->
            val parent = if (root == BookmarkRoot.Root) null else BookmarkRoot.Root.id
            nodes[root.id] = Node(BookmarkNodeType.FOLDER, root.id, parent, root.name.lowercase(), null, now, now)
            children[root.id] = mutableListOf()
            parent?.let { children.getValue(it) += root.id }
        }
    }

    /**
     * The work runs on the caller's thread, under this object's lock, while android-components
     * moves storage calls to its own read and write scopes.
     */
    override suspend fun getTree(guid: String, recursive: Boolean): BookmarkNode? = synchronized(this) { toNode(guid, if (recursive) Int.MAX_VALUE else 1) }

    override suspend fun getBookmark(guid: String): BookmarkNode? = synchronized(this) { toNode(guid, 0) }

    override suspend fun getBookmarksWithUrl(url: String) = synchronized(this) { items().filter { it.url == url }.map { toNode(it.guid, 0)!! } }

    /** The newest bookmarks first; with [maxAge] (ms), only those added that recently. */
    override suspend fun getRecentBookmarks(limit: Int, maxAge: Long?) = synchronized(this) {
        val since = maxAge?.let { System.currentTimeMillis() - it } ?: Long.MIN_VALUE
        items().filter { it.dateAdded >= since }.sortedByDescending { it.dateAdded }.take(limit).map { toNode(it.guid, 0)!! }
    }

    /** Bookmarks whose title or url holds the query, ignoring case. */
    override suspend fun searchBookmarks(query: String, limit: Int) = synchronized(this) {
        items().filter { it.title?.contains(query, true) == true || it.url?.contains(query, true) == true }.take(limit).map { toNode(it.guid, 0)!! }
    }

    override suspend fun addItem(parentGuid: String, url: String, title: String, position: UInt?) = add(BookmarkNodeType.ITEM, parentGuid, title, url, position)

    override suspend fun addFolder(parentGuid: String, title: String, position: UInt?) = add(BookmarkNodeType.FOLDER, parentGuid, title, null, position)

    override suspend fun addSeparator(parentGuid: String, position: UInt?) = add(BookmarkNodeType.SEPARATOR, parentGuid, null, null, position)

    /** Moves the node to another folder or place, renames it, or changes its url. */
    override suspend fun updateNode(guid: String, info: BookmarkInfo) = synchronized(this) {
        val node = nodes[guid] ?: throw IllegalArgumentException("No bookmark node $guid")
        require(node.parentGuid != null) { "A root can't change" }
        require(info.url == null || node.type == BookmarkNodeType.ITEM) { "Only a bookmark has a url" }
        val parent = info.parentGuid ?: node.parentGuid!!
        val move = info.parentGuid != null || info.position != null
        if (move) {
            requireFolder(parent)
            require(generateSequence(parent) { nodes[it]?.parentGuid }.none { it == guid }) { "A folder can't move into itself" }
            requirePosition(info.position)
        }
        info.title?.let { node.title = it }
        info.url?.let { node.url = it }
        if (move) {
            children.getValue(node.parentGuid!!).remove(guid)
            insert(parent, guid, info.position)
            node.parentGuid = parent
        }
        node.lastModified = System.currentTimeMillis()
    }

    /** Deletes the node and all under it; false if there is none. */
    override suspend fun deleteNode(guid: String): Boolean = synchronized(this) {
        val node = nodes[guid] ?: return false
        require(node.parentGuid != null && node.parentGuid != BookmarkRoot.Root.id) { "A root can't be deleted" }
        children.getValue(node.parentGuid!!).remove(guid)
        fun remove(id: String) {
            nodes.remove(id)
            children.remove(id)?.forEach(::remove)
        }
        remove(guid)
        true
    }

    /** How many bookmarks (not folders or separators) the folders hold, at any depth. */
    override suspend fun countBookmarksInTrees(guids: List<String>): UInt = synchronized(this) {
        fun count(id: String): Int = children[id].orEmpty().sumOf { child -> if (nodes.getValue(child).type == BookmarkNodeType.ITEM) 1 else count(child) }
        guids.sumOf { count(it) }.toUInt()
    }

    private fun add(type: BookmarkNodeType, parentGuid: String, title: String?, url: String?, position: UInt?): String = synchronized(this) {
        requireFolder(parentGuid)
        requirePosition(position)
        val now = System.currentTimeMillis()
        val guid = UUID.randomUUID().toString().replace("-", "").take(12)
        nodes[guid] = Node(type, guid, parentGuid, title, url, now, now)
        if (type == BookmarkNodeType.FOLDER) children[guid] = mutableListOf()
        insert(parentGuid, guid, position)
        guid
    }

    private fun requireFolder(guid: String) = require(nodes[guid]?.type == BookmarkNodeType.FOLDER) { "No folder $guid" }

    /** Checked before a change, so a call that fails leaves the tree as it was. */
    private fun requirePosition(position: UInt?) = require(position == null || position.toInt() >= 0) { "Bad position $position" }

    private fun insert(parentGuid: String, guid: String, position: UInt?) {
        val list = children.getValue(parentGuid)
        list.add(position?.toInt()?.coerceAtMost(list.size) ?: list.size, guid)
    }

    private fun items() = nodes.values.filter { it.type == BookmarkNodeType.ITEM }

    /** The node, with its children [depth] levels down (none at 0). */
    private fun toNode(guid: String, depth: Int): BookmarkNode? {
        val node = nodes[guid] ?: return null
        val position = node.parentGuid?.let { children.getValue(it).indexOf(guid).toUInt() }
        val kids = if (depth > 0 && node.type == BookmarkNodeType.FOLDER) children.getValue(guid).map { toNode(it, depth - 1)!! } else null
        return BookmarkNode(node.type, guid, node.parentGuid, position, node.title, node.url, node.dateAdded, node.lastModified, kids)
    }
}
