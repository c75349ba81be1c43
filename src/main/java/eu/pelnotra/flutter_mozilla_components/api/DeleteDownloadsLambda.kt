/*
 * Runs one of four delete jobs as a two-argument suspend block, chosen by classId. A classId of 0
 * clears stored downloads, 1 deletes cached translation models and then clears browsing data with
 * 6, 2 clears browsing data with 192, and any other value deletes all site permissions. Each job
 * has two passes tracked by label: the first pass starts the work and passes COROUTINE_SUSPENDED
 * up if the work suspends, and the resume pass only checks the delivered result. invoke builds a
 * fresh copy on every call, so label starts out false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.PermissionStorage

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.Engine.BrowsingData
import mozilla.components.feature.downloads.DownloadStorage

import org.mozilla.geckoview.TranslationsController

// Suspend blocks behind the delete operations; classId picks which one runs.
final class DeleteDownloadsLambda(
    private val api: GeckoDeleteBrowsingDataControllerImpl,
    completion: Continuation<Any?>?,
    private val classId: Byte
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * False until the work has been started and true after that, so a later resume takes the
     * finishing branch and does not start the work a second time.
     */
    var label: Boolean = false

    /**
     * Copies api and classId into a new instance that is bound to the given completion; the value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DeleteDownloadsLambda(api, completion as Continuation<Any?>, classId)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // Starts the fresh copy with a successful Unit, which sends it into the branch that begins
        // the work; the result is either Unit or COROUTINE_SUSPENDED.
        return (create(scope, completion) as DeleteDownloadsLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var suspended = COROUTINE_SUSPENDED
        when (classId.toInt()) {
            0 -> {
                // On resume, getOrThrow rethrows a failure from the awaited call; otherwise the
                // job is finished and Unit is returned.
                if (label) {
                    if (!label) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    // Rethrows at once if the block was started with a failed result.
                    result.getOrThrow()
                    val downloadStorage: DownloadStorage = api.components.core.downloadStorage
                    // Set before the call so that, if the call suspends, the resume lands in the
                    // finishing branch.
                    label = true
                    // Calls removeAllDownloads on downloadStorage with this block as its
                    // continuation; a suspended return is passed up, and any other return means
                    // the call finished inline.
                    if ((DownloadStorage::removeAllDownloads).startCoroutineUninterceptedOrReturn(downloadStorage, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                if (label) {
                    if (!label) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val engine: Engine = api.components.core.engine
                    // Both callbacks do nothing, so the outcome of the model deletion never
                    // changes what follows.
                    val onSuccess: () -> Unit = {}
                    val onError: (Throwable) -> Unit = {}
                    // Throws ClassCastException unless the engine is a GeckoEngine.
                    val geckoEngine = engine as GeckoEngine
                    // Drop the cached translation models before clearing the matching browsing data.
                    val builder: TranslationsController.RuntimeTranslation.ModelManagementOptions.Builder =
                        TranslationsController.RuntimeTranslation.ModelManagementOptions.Builder().operation("DELETE").operationLevel("CACHE")
                    val options: TranslationsController.RuntimeTranslation.ModelManagementOptions = builder.build()
                    val gResult =
                        TranslationsController.RuntimeTranslation.manageLanguageModel(options)
                    // This only attaches the handlers, so the browsing-data clear below starts
                    // without waiting for the model deletion to finish.
                    gResult.then<Void>(
                        { onSuccess(); null },
                        { throwable -> onError(throwable); null }
                    )
                    // The sum of a single element, so BrowsingData receives 6.
                    val counts = intArrayOf(6)
                    val data: BrowsingData = BrowsingData(counts.sum())
                    label = true
                    // clearData receives null as its second argument and this block as its
                    // continuation; when it resumes the block, label is already true.
                    if (api.clearData(data, null, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                if (label) {
                    if (!label) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Also a single element, so BrowsingData receives 192.
                    val counts = intArrayOf(192)
                    val data: BrowsingData = BrowsingData(counts.sum())
                    label = true
                    if (api.clearData(data, null, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Reached for classId 3 and for every other value not listed, negative bytes
                // included.
                if (label) {
                    if (!label) {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val permissionStorage: PermissionStorage = api.components.core.permissionStorage
                    label = true
                    // Runs the removal on the permission storage's own dispatcher rather than the
                    // caller's.
                    val block: suspend () -> Any? = {
                        withContext(
                            permissionStorage.dispatcher
                        ) { permissionStorage.deleteAllSitePermissions() }
                    }
                    // The wrapping block runs with this instance as its completion; once
                    // withContext returns, this instance is resumed with label true.
                    val outcome = block.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
