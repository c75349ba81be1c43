/*
 * Calls a caller-supplied function with the raw connection of a Room Transactor, either directly
 * or inside a transaction. Read-only work uses a DEFERRED transaction and writes use an IMMEDIATE
 * one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eu.pelnotra.flutter_mozilla_components.api

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.Transactor.SQLiteTransactionType
import androidx.room.coroutines.RawConnectionAccessor

class AddonTransactionLambda(
    private val needsTransaction: Boolean,
    private val readOnly: Boolean,
    private val database: RoomDatabase,
    private val function: (Any?) -> Any?,
) {
    suspend operator fun invoke(transactor: Transactor): Any? {
        if (!needsTransaction) {
            // Without a transaction, the function gets the raw connection as is, and the
            // invalidation tracker is neither synced nor refreshed.
            return function.invoke((transactor as RawConnectionAccessor).rawConnection)
        }
        val type = if (readOnly) SQLiteTransactionType.DEFERRED else SQLiteTransactionType.IMMEDIATE
        // Writes outside an open transaction sync the invalidation tracker first and refresh it afterwards.
        if (!readOnly && !transactor.inTransaction()) {
            database.invalidationTracker.sync()
        }
        return transactor.withTransaction(type) {
            function.invoke((this as RawConnectionAccessor).rawConnection)
        }.also {
            // inTransaction is checked again after the block ends, so a write nested inside an
            // enclosing transaction skips the refresh.
            if (!readOnly && !transactor.inTransaction()) {
                database.invalidationTracker.refreshAsync()
            }
        }
    }
}
