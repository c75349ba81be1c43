/*
 * Builds Glean metric objects on demand from a one-byte code, covering the fxa_tab_v2 and
 * sync_settings events plus per-engine sync metrics for bookmarks, credit cards, history and
 * logins. A caller holds an FxaTabV2Lambda with a fixed classId and calls invoke to get the
 * metric, which is typed only as Any?, so the caller must cast it to the expected metric type.
 * Each call constructs a fresh object and nothing is cached, unlike the lazy properties in
 * FxaTabV2 and SyncSettings, whose definitions are repeated here for codes 0, 13 and 28 and for
 * the fallback. Engine metrics go to a ping named after their engine, such as bookmarks-sync.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private.CounterMetricType
import mozilla.telemetry.glean.private.DatetimeMetricType
import mozilla.telemetry.glean.private.EventMetricType
import mozilla.telemetry.glean.private.LabeledMetricType
import mozilla.telemetry.glean.private.NoExtras
import mozilla.telemetry.glean.private.StringMetricType

/**
 * classId is fixed at construction, so one instance always yields the same kind of metric.
 * Implementing Function0 lets it stand wherever a no-argument producer is expected, such as a lazy
 * initializer.
 */
class FxaTabV2Lambda(val classId: Byte) :  Function0<Any?> {
    /**
     * The when matches classId by value: 0 through 28 each pick one definition. Every other byte,
     * whether 29 or negative, falls to the else branch and yields the sync_settings save event.
     */
    override fun invoke(): Any? = when(classId) {
        // Code 0: same parameters as FxaTabV2.received, including the reason extra key.
        0.toByte() -> EventMetricType<ReceivedExtra>(
            meta = CommonMetricData(
                category = "fxa_tab_v2",
                name = "received",
                sendInPings = listOf("sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf("flow_id", "reason", "stream_id")
        )
        // Code 1: labeled bookmark upload outcomes, with sub-metrics taken from
        // BookmarksSyncV2.outgoingLabel and a fixed set of two declared labels.
        1.toByte() -> LabeledMetricType(
            disabled = false,
            category = "bookmarks_sync_v2",
            lifetime = Lifetime.PING,
            name = "outgoing",
            sendInPings = listOf("bookmarks-sync"),
            subMetric = BookmarksSyncV2.outgoingLabel,
            labels = setOf("failed_to_upload", "uploaded")
        )
        // Code 2: a plain counter; unlike the event codes, its last positional argument to
        // CommonMetricData is false.
        2.toByte() -> CounterMetricType(CommonMetricData(
            category = "bookmarks_sync_v2",
            name = "outgoing_batches",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 3: seven tree-problem labels, a set that only the bookmarks engine has in this
        // table.
        3.toByte() -> LabeledMetricType(
            disabled = false,
            category = "bookmarks_sync_v2",
            lifetime = Lifetime.PING,
            name = "remote_tree_problems",
            sendInPings = listOf("bookmarks-sync"),
            subMetric = BookmarksSyncV2.remoteTreeProblemsLabel,
            labels = setOf("misparented_roots", "missing_children", "missing_parent_guids", "multiple_parents_by_children", "non_folder_parent_guids", "orphans", "parent_child_disagreements")
        )
        // Code 4: sync start time at millisecond precision; bookmarks has no matching finished_at
        // code here.
        4.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "bookmarks_sync_v2",
                name = "started_at",
                sendInPings = listOf("bookmarks-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 5: string metric for the bookmarks uid, sent in the bookmarks-sync ping.
        5.toByte() -> StringMetricType(CommonMetricData(
            category = "bookmarks_sync_v2",
            name = "uid",
            sendInPings = listOf("bookmarks-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Codes 6 to 12 give credit cards the full per-engine set. History (14 to 20) and logins
        // (21 to 27) repeat it, changing only the category, the ping and the object that owns the
        // sub-metric.
        6.toByte() -> LabeledMetricType(
            disabled = false,
            category = "creditcards_sync_v2",
            lifetime = Lifetime.PING,
            name = "failure_reason",
            sendInPings = listOf("creditcards-sync"),
            subMetric = CreditcardsSyncV2.failureReasonLabel,
            labels = setOf("auth", "other", "unexpected")
        )
        // Code 7: finish time, paired with code 11's start time in the same ping.
        7.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "creditcards_sync_v2",
                name = "finished_at",
                sendInPings = listOf("creditcards-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 8: incoming records split into applied, failed_to_apply and reconciled.
        8.toByte() -> LabeledMetricType(
            disabled = false,
            category = "creditcards_sync_v2",
            lifetime = Lifetime.PING,
            name = "incoming",
            sendInPings = listOf("creditcards-sync"),
            subMetric = CreditcardsSyncV2.incomingLabel,
            labels = setOf("applied", "failed_to_apply", "reconciled")
        )
        // Code 9: same labels as bookmarks code 1, but the sub-metric comes from
        // CreditcardsSyncV2.
        9.toByte() -> LabeledMetricType(
            disabled = false,
            category = "creditcards_sync_v2",
            lifetime = Lifetime.PING,
            name = "outgoing",
            sendInPings = listOf("creditcards-sync"),
            subMetric = CreditcardsSyncV2.outgoingLabel,
            labels = setOf("failed_to_upload", "uploaded")
        )
        // Code 10: counter of outgoing batches in the creditcards-sync ping.
        10.toByte() -> CounterMetricType(CommonMetricData(
            category = "creditcards_sync_v2",
            name = "outgoing_batches",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 11: credit card start time, at millisecond precision.
        11.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "creditcards_sync_v2",
                name = "started_at",
                sendInPings = listOf("creditcards-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 12: credit card uid string.
        12.toByte() -> StringMetricType(CommonMetricData(
            category = "creditcards_sync_v2",
            name = "uid",
            sendInPings = listOf("creditcards-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 13: matches FxaTabV2.sent; it sits between the credit card and history blocks and
        // allows only flow_id and stream_id.
        13.toByte() -> EventMetricType<SentExtra>(
            meta = CommonMetricData(
                category = "fxa_tab_v2",
                name = "sent",
                sendInPings = listOf("sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf("flow_id", "stream_id")
        )
        // Code 14: history failure reasons; its three labels equal those of codes 6 and 21.
        14.toByte() -> LabeledMetricType(
            disabled = false,
            category = "history_sync_v2",
            lifetime = Lifetime.PING,
            name = "failure_reason",
            sendInPings = listOf("history-sync"),
            subMetric = HistorySyncV2.failureReasonLabel,
            labels = setOf("auth", "other", "unexpected")
        )
        // Code 15: history finish time, at millisecond precision like every datetime here.
        15.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "history_sync_v2",
                name = "finished_at",
                sendInPings = listOf("history-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 16: history incoming outcomes, with the sub-metric from HistorySyncV2.
        16.toByte() -> LabeledMetricType(
            disabled = false,
            category = "history_sync_v2",
            lifetime = Lifetime.PING,
            name = "incoming",
            sendInPings = listOf("history-sync"),
            subMetric = HistorySyncV2.incomingLabel,
            labels = setOf("applied", "failed_to_apply", "reconciled")
        )
        // Code 17: history upload outcomes, with the same labels as codes 1, 9 and 24.
        17.toByte() -> LabeledMetricType(
            disabled = false,
            category = "history_sync_v2",
            lifetime = Lifetime.PING,
            name = "outgoing",
            sendInPings = listOf("history-sync"),
            subMetric = HistorySyncV2.outgoingLabel,
            labels = setOf("failed_to_upload", "uploaded")
        )
        // Code 18: counter of history outgoing batches, with ping lifetime.
        18.toByte() -> CounterMetricType(CommonMetricData(
            category = "history_sync_v2",
            name = "outgoing_batches",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 19: history start time, in milliseconds.
        19.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "history_sync_v2",
                name = "started_at",
                sendInPings = listOf("history-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 20: history uid string.
        20.toByte() -> StringMetricType(CommonMetricData(
            category = "history_sync_v2",
            name = "uid",
            sendInPings = listOf("history-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 21: logins failure reasons, sent in the logins-sync ping.
        21.toByte() -> LabeledMetricType(
            disabled = false,
            category = "logins_sync_v2",
            lifetime = Lifetime.PING,
            name = "failure_reason",
            sendInPings = listOf("logins-sync"),
            subMetric = LoginsSyncV2.failureReasonLabel,
            labels = setOf("auth", "other", "unexpected")
        )
        // Code 22: logins finish time.
        22.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "logins_sync_v2",
                name = "finished_at",
                sendInPings = listOf("logins-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 23: logins incoming outcomes, from LoginsSyncV2.incomingLabel.
        23.toByte() -> LabeledMetricType(
            disabled = false,
            category = "logins_sync_v2",
            lifetime = Lifetime.PING,
            name = "incoming",
            sendInPings = listOf("logins-sync"),
            subMetric = LoginsSyncV2.incomingLabel,
            labels = setOf("applied", "failed_to_apply", "reconciled")
        )
        // Code 24: logins upload outcomes.
        24.toByte() -> LabeledMetricType(
            disabled = false,
            category = "logins_sync_v2",
            lifetime = Lifetime.PING,
            name = "outgoing",
            sendInPings = listOf("logins-sync"),
            subMetric = LoginsSyncV2.outgoingLabel,
            labels = setOf("failed_to_upload", "uploaded")
        )
        // Code 25: logins batch counter.
        25.toByte() -> CounterMetricType(CommonMetricData(
            category = "logins_sync_v2",
            name = "outgoing_batches",
            sendInPings = listOf("logins-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 26: logins start time.
        26.toByte() -> DatetimeMetricType(
            meta = CommonMetricData(
                category = "logins_sync_v2",
                name = "started_at",
                sendInPings = listOf("logins-sync"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            ),
            timeUnit = TimeUnit.MILLISECOND
        )
        // Code 27: logins uid string.
        27.toByte() -> StringMetricType(CommonMetricData(
            category = "logins_sync_v2",
            name = "uid",
            sendInPings = listOf("logins-sync"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            false
        ))
        // Code 28 matches SyncSettings.openMenu, with no extras. The else branch below matches
        // SyncSettings.save, so any unlisted code yields a save event instead of failing.
        28.toByte() -> EventMetricType<NoExtras>(
            meta = CommonMetricData(
                category = "sync_settings",
                name = "open_menu",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
        else -> EventMetricType<SaveExtra>(
            meta = CommonMetricData(
                category = "sync_settings",
                name = "save",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf("disabled_engines", "enabled_engines")
        )
    }
}
