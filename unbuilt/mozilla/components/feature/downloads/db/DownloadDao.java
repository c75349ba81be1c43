/*
 * Kotlin suspend functions as seen from Java. Each method takes the caller's Continuation and
 * returns either its result or the COROUTINE_SUSPENDED marker, resuming the continuation later if
 * it suspends.
 */
package mozilla.components.feature.downloads.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadDao {
    Object insert(DownloadEntity downloadEntity, Continuation<? super Unit> continuation);

    Object delete(DownloadEntity downloadEntity, Continuation<? super Unit> continuation);

    Object deleteAllDownloads(Continuation<? super Unit> continuation);

    Object update(DownloadEntity downloadEntity, Continuation<? super Unit> continuation);

    /**
     * Delivers a List<DownloadEntity> through the continuation, where the other methods complete
     * with Unit.
     */
    Object getDownloadsList(Continuation<? super List<DownloadEntity>> continuation);
}
