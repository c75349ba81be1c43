/*
 * Routes Flutter channel messages about recently closed tabs to RecentlyClosedTabsApiImpl or to
 * the clearRecentlyClosedTabs middleware function, picking the operation by the classId fixed at
 * construction. Arguments arrive as a positional list and are cast in place. A success is sent
 * back as a one-element list, and a failure as a three-element list [code, message, details].
 * Operations 0 to 3 run in a new main-dispatcher coroutine, so their reply comes after onMessage
 * returns; the fallback branch replies synchronously.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.RecentlyClosedTabsApiImpl
import eu.pelnotra.flutter_mozilla_components.middleware.clearRecentlyClosedTabs
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles the recently closed tabs channels; classId selects which channel this instance serves.
class RecentlyClosedTabsMessageHandler(private val api: RecentlyClosedTabsApiImpl, private val classId: Byte): BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {

        // Any classId other than 0 to 3 falls to the else branch, so it is handled as a keep-out
        // list request.
        when (classId.toInt()) {

            0 -> {
                // The scope is created per message and no reference to it is kept, so nothing here
                // can cancel the launched work.
                CoroutineScope(Dispatchers.Main).launch {
                    // The Flutter side tells the outcomes apart by list length: for example,
                    // [tabs] on success versus three entries on error.
                    val wrapped : List<Any?> = try {
                        listOf(api.getRecentlyClosedTabs())
                    } catch (exception: Throwable) {
                        // A FlutterError keeps its own code, message and details; any other
                        // throwable becomes its simple class name, its toString and a
                        // cause-plus-stack-trace string.
                        if (exception is FlutterError) {
                            listOf(exception.code, exception.message, exception.details)
                        } else {
                            listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
                        }
                    }
                    reply.reply(wrapped)
                }
            }
            1 -> {
                // The expected order is tabId, contextId (nullable), selectTab,
                // excludeFromHistory; these casts run before the try, so a malformed list throws
                // out of onMessage instead of becoming an error reply.
                val args = message as List<Any?>
                val tabId = args[0] as String
                val contextId = args[1] as String?
                val selectTab = args[2] as Boolean
                val excludeFromHistory = args[3] as Boolean
                CoroutineScope(Dispatchers.Main).launch {
                    val wrapped: List<Any?> = try {
                        listOf(api.restoreRecentlyClosedTab(tabId, contextId, selectTab, excludeFromHistory))
                    } catch (exception: Throwable) {
                        if (exception is FlutterError) {
                            listOf(exception.code, exception.message, exception.details)
                        } else {
                            listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
                        }
                    }
                    reply.reply(wrapped)
                }
            }
            2 -> {
                // This cast and the tabId cast also sit outside the try, so a malformed message is
                // not turned into an error reply.
                val args = message as List<Any?>
                val tabId = args[0] as String
                CoroutineScope(Dispatchers.Main).launch {
                    // The reply is handed to observeRecentlyClosedTabs, which answers it; if that
                    // throws, the error is the answer.
                    try {
                        api.observeRecentlyClosedTabs(tabId, reply)
                    } catch (exception: Throwable) {
                        reply.reply(GeckoPigeonUtils.wrapError(exception))
                    }
                }
            }
            3 -> {
                CoroutineScope(Dispatchers.Main).launch {
                    val wrapped: List<Any?> = try {
                        // The store, the filter middleware and the ordered storage all come from
                        // api.components.core; nothing is returned, so success replies [null].
                        clearRecentlyClosedTabs(
                            api.components.core.store,
                            api.components.core.recentlyClosedFilterMiddleware,
                            api.components.core.orderedRecentlyClosedStorage
                        )
                        listOf(null)
                    } catch (exception: Throwable) {
                        if (exception is FlutterError) {
                            listOf(exception.code, exception.message, exception.details)
                        } else {
                            listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
                        }
                    }
                    reply.reply(wrapped)
                }
            }
            else -> {
                // The only argument is the list of tab ids; like the other branches, the casts
                // happen outside the try.
                val args = message as List<Any?>
                val keepOutTabIds = args[0] as List<String>
                var wrapped: List<Any?>
                try {
                    // Ids are only added here, never removed, so they accumulate across calls for
                    // as long as the middleware lives.
                    api.components.core.recentlyClosedFilterMiddleware.keptOutTabIds.addAll(keepOutTabIds)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped =
                        if (exception is FlutterError) {
                            listOf(
                                exception.code,
                                exception.message,
                                exception.details
                            )
                        } else {
                            listOf(
                                exception.javaClass.simpleName,
                                exception.toString(),
                                "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(
                                    exception
                                )
                            )
                        }
                }
                // Unlike the other branches, this reply is sent on the calling thread before
                // onMessage returns.
                reply.reply(wrapped)
            }
        }
    }
}
