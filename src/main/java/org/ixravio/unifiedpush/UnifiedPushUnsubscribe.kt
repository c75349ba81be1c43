/*
 * Deletes a scope's stored subscription, unregisters its UnifiedPush instance, then reports
 * success; an SQLException goes to the error callback instead.
 */
package org.ixravio.unifiedpush

import android.database.SQLException

import org.unifiedpush.android.connector.UnifiedPush

internal class UnifiedPushUnsubscribe(
    private val feature: UnifiedPushFeature,
    private val scope: String,
    private val onUnsubscribe: (Boolean) -> Unit,
    private val onUnsubscribeError: (Exception) -> Unit
) {
    fun unsubscribe() {
        try {
            // If no row matches the scope, nothing throws, so it still unregisters and reports
            // true.
            feature.db.writableDatabase.delete("subscriptions", "scope = ?", arrayOf(scope))
            UnifiedPush.unregister(feature.context, scope)
            onUnsubscribe(true)
        } catch (e: SQLException) {
            onUnsubscribeError(e)
        }
    }
}
