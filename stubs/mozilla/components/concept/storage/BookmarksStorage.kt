// Stand-in for android-components' concept-storage bookmark types: the bookmarks storage (only the
// members the project calls), its nodes and the changes it takes.
package mozilla.components.concept.storage

interface BookmarksStorage {
    suspend fun getTree(guid: String, recursive: Boolean = false): BookmarkNode?
    suspend fun getBookmark(guid: String): BookmarkNode?
    suspend fun getBookmarksWithUrl(url: String): List<BookmarkNode>
    suspend fun getRecentBookmarks(limit: Int, maxAge: Long? = null): List<BookmarkNode>
    suspend fun searchBookmarks(query: String, limit: Int): List<BookmarkNode>
    suspend fun addItem(parentGuid: String, url: String, title: String, position: UInt?): String
    suspend fun addFolder(parentGuid: String, title: String, position: UInt? = null): String
    suspend fun addSeparator(parentGuid: String, position: UInt?): String
    suspend fun updateNode(guid: String, info: BookmarkInfo)
    suspend fun deleteNode(guid: String): Boolean
    suspend fun countBookmarksInTrees(guids: List<String>): UInt
}

enum class BookmarkNodeType { ITEM, FOLDER, SEPARATOR }

data class BookmarkNode(
    val type: BookmarkNodeType,
    val guid: String,
    val parentGuid: String?,
    val position: UInt?,
    val title: String?,
    val url: String?,
    val dateAdded: Long,
    val lastModified: Long,
    val children: List<BookmarkNode>?,
)

/** A change to a node: a field left null stays as it is. */
data class BookmarkInfo(val parentGuid: String?, val position: UInt?, val title: String?, val url: String?)

enum class BookmarkRoot(val id: String) {
    Root("root________"), Menu("menu________"), Toolbar("toolbar_____"), Unfiled("unfiled_____"), Mobile("mobile______")
}
