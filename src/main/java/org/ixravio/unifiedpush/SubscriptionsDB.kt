/*
 * Keeps the push subscriptions in a SQLite table with one row per scope. saveSubscription writes a
 * row or replaces it. listSubscriptions and getSubscription both read through the private query
 * helper, which turns each cursor row into an AutoPushSubscription. Only appServerKey may be NULL
 * in the table, so it is the only nullable field read back.
 */
package org.ixravio.unifiedpush

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The push subscriptions the distributor gave endpoints for, one per scope. */
internal class SubscriptionsDB(context: Context) : SQLiteOpenHelper(context, "unifiedpush_subscriptions.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE subscriptions (scope TEXT PRIMARY KEY NOT NULL, endpoint TEXT NOT NULL, " +
                "publicKey TEXT NOT NULL, authKey TEXT NOT NULL, appServerKey TEXT)",
        )
    }

    /**
     * The schema is still at version 1, so an upgrade does nothing.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun listSubscriptions(): List<AutoPushSubscription> = query(null, null)

    /**
     * scope is the primary key, so at most one row can match and firstOrNull gives that row or
     * null.
     */
    fun getSubscription(scope: String): AutoPushSubscription? = query("scope = ?", arrayOf(scope)).firstOrNull()

    /** Keeps [subscription], over one of the same scope. */
    fun saveSubscription(subscription: AutoPushSubscription) {
        val values = ContentValues().apply {
            put("scope", subscription.scope)
            put("endpoint", subscription.endpoint)
            put("publicKey", subscription.publicKey)
            put("authKey", subscription.authKey)
            put("appServerKey", subscription.appServerKey)
        }
        // CONFLICT_REPLACE deletes the row that has the same scope and inserts the new one, so
        // every column is overwritten, including a null appServerKey.
        writableDatabase.insertWithOnConflict("subscriptions", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Rows come sorted by scope. The sequence ends at the first failed moveToNext, and use closes
     * the cursor once the list is built.
     */
    private fun query(selection: String?, args: Array<String>?) =
        readableDatabase.query("subscriptions", null, selection, args, null, null, "scope").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.subscription() else null }.toList()
        }

    /**
     * getColumnIndexOrThrow throws if a column is missing, and a NULL appServerKey comes back as
     * null.
     */
    private fun Cursor.subscription() = AutoPushSubscription(
        getString(getColumnIndexOrThrow("scope")),
        getString(getColumnIndexOrThrow("endpoint")),
        getString(getColumnIndexOrThrow("publicKey")),
        getString(getColumnIndexOrThrow("authKey")),
        getString(getColumnIndexOrThrow("appServerKey")),
    )
}
