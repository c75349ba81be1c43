/*
 * Four callbacks share one function object, and a byte tag picks which one runs: finishing an
 * add-on update attempt in a worker, testing nodes during a drag-and-drop traversal, storing a
 * captured thumbnail bitmap, or building session state after a translation state change. The three
 * constructor fields are untyped, and each branch casts them to the types it needs. A caller must
 * therefore pair each tag with matching owner, extensionId and continuation values, or a
 * ClassCastException follows. Branches 0 and 2 resume a coroutine continuation and return Unit,
 * while branches 1 and 3 return a value the caller uses.
 */
package mozilla.components.feature.addons.update

import android.graphics.Bitmap

import androidx.biometric.BiometricPrompt
import androidx.compose.ui.draganddrop.AndroidDragAndDropManager
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireOwner
import androidx.work.Data
import androidx.work.ListenableWorker

import com.google.common.base.Ascii

import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.TranslationsAction
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.support.base.log.Log

/**
 * Shared callback body for several captured callbacks; [classId] selects which one runs
 * and decides what [owner], [extensionId] and [continuation] hold.
 */
class AddonUpdaterWorkerLambda(
    val owner: Any?,
    val extensionId: Any?,
    val continuation: Any?,
    val classId: Byte,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any tag other than 0, 1 or 2 falls to the else branch, so only tags 0 to 2 pick the
        // first three behaviours.
        return when (classId.toInt()) {
            0 -> {
                val status = input as AddonUpdater.Status
                val extensionId = this.extensionId as String
                val context = owner as AddonUpdaterWorker
                val cc = continuation as CancellableContinuation<ListenableWorker.Result>

                // NotInstalled and Error map to failure, and NoUpdateAvailable and
                // SuccessfullyUpdated map to success, so the worker result only records whether
                // the attempt ended well.
                val result = when (status) {
                    AddonUpdater.Status.NotInstalled -> {
                        context.logger.error("Extension with id $extensionId removed from the update queue")
                        ListenableWorker.Result.failure()
                    }
                    AddonUpdater.Status.NoUpdateAvailable -> {
                        context.logger.info("There is no update available for $extensionId")
                        ListenableWorker.Result.success()
                    }
                    AddonUpdater.Status.SuccessfullyUpdated -> {
                        context.logger.info("Extension $extensionId successfully updated")
                        ListenableWorker.Result.success()
                    }
                    is AddonUpdater.Status.Error -> {
                        context.logger.error(
                            "Error while trying to update extension $extensionId - status=${status.message}",
                            throwable = status.exception,
                        )

                        ListenableWorker.Result.failure()
                    }
                }

                // The attempt is reported in a coroutine on the worker's attemptScope, and the
                // continuation is resumed right after the launch without waiting for
                // onUpdateAttempt to finish.
                context.attemptScope.launch {
                    context.onUpdateAttempt(extensionId, status)
                }
                // A CancellableContinuation may be resumed only once, so this branch must run at
                // most once per worker continuation.
                cc.resume(result)
                Unit
            }
            1 -> {
                // Looks for the first interested drop target that contains the event position.
                val node = input as TraversableNode
                val dropNode = node as DragAndDropNode
                val manager = (this.extensionId as DragAndDropNode).requireOwner()
                    .dragAndDropManager as AndroidDragAndDropManager
                // A node qualifies only if the manager lists it as an interested target and the
                // second check also passes; otherwise the traversal moves on.
                if (manager.interestedTargets.contains(dropNode) &&
                    Ascii.contains_Uv8p0NA(dropNode, Data.Companion.getPositionInRoot(continuation as BiometricPrompt))
                ) {
                    (owner as Ref.ObjectRef<Any?>).element = node
                    // Cancelling the traversal after storing the node in the shared ObjectRef
                    // means the first match wins and later nodes are never tested.
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            2 -> {
                val bitmap = input as Bitmap?
                val cc = continuation as CancellableContinuation<Bitmap?>
                // The try covers the store dispatch, so an exception thrown while storing the
                // thumbnail reaches the caller through resumeWithException.
                try {
                    // A null bitmap is logged as a warning and passed on as null rather than as an
                    // exception.
                    if (bitmap != null) {
                        (owner as GeckoFindApiImpl).components.core.store
                            .dispatch(ContentAction.UpdateThumbnailAction((this.extensionId as TabSessionState).id, bitmap))
                        // The thumbnail is dispatched under the tab's id before the caller
                        // receives the bitmap.
                        cc.resume(bitmap)
                    } else {
                        Log.log(
                            Log.Priority.WARN,
                            "Addon",
                            null,
                            "GeckoSessionApi: Failed to capture screenshot - null bitmap",
                        )
                        cc.resume(null)
                    }
                } catch (e: Exception) {
                    Log.log(Log.Priority.ERROR, "Addon", e, "GeckoSessionApi: Failed to process screenshot")
                    cc.resumeWithException(e)
                }
                Unit
            }
            else -> {
                val state = input as SessionState
                val action = continuation as TranslationsAction.TranslateStateChangeAction
                // The result is a copy of the session state, which is left unchanged. The two
                // offer flags are read from the shared BooleanRefs when this runs, and the engine
                // state comes from the action. The copy is marked as translated, not processing,
                // and with no error.
                state.createCopy(
                    translationsState = state.translationsState.copy(
                        isExpectedTranslate = (this.extensionId as Ref.BooleanRef).element,
                        isOfferTranslate = (owner as Ref.BooleanRef).element,
                        translationEngineState = action.translationEngineState,
                        isTranslated = true,
                        isTranslateProcessing = false,
                        translationError = null,
                    ),
                )
            }
        }
    }
}
