package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoBookmarksApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves one bookmarks channel; [kind] picks the call, in the order GeckoBookmarksApi.setUp
 * registers them: 0 getTree, 1 deleteNode, 2 insertTree, 3 countBookmarksInTrees, 4 getBookmark,
 * 5 getBookmarksWithUrl, 6 getRecentBookmarks, 7 searchBookmarks, 8 addItem, 9 addFolder, 10 updateNode.
 * The call runs on the main thread; the reply is [result] or the three-element error.
 */
@Suppress("UNCHECKED_CAST")
class BookmarksHandler(private val api: GeckoBookmarksApiImpl, private val kind: Int = 0) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<Any?>? ?: emptyList()
    CoroutineScope(Dispatchers.Main).launch {
      val wrapped: List<Any?> = try {
        listOf(
          when (kind) {
            0 -> api.getTree(args[0] as String, args[1] as Boolean)
            1 -> api.deleteNode(args[0] as String)
            2 -> api.insertTree(args[0] as BookmarkNode)
            3 -> api.countBookmarksInTrees(args[0] as List<String>)
            4 -> api.getBookmark(args[0] as String)
            5 -> api.getBookmarksWithUrl(args[0] as String)
            6 -> api.getRecentBookmarks(args[0] as Long, args[1] as Long?)
            7 -> api.searchBookmarks(args[0] as String, args[1] as Long)
            8 -> api.addItem(args[0] as String, args[1] as String, args[2] as String, args[3] as Long?)
            9 -> api.addFolder(args[0] as String, args[1] as String, args[2] as Long?)
            else -> api.updateNode(args[0] as String, args[1] as BookmarkInfo).let { null }
          },
        )
      } catch (exception: Throwable) {
        GeckoPigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }
  }
}
