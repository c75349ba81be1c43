/*
 * Declares seven named telemetry pings for sync activity as shared static PingType constants, plus
 * a singleton whose instance methods return them. Every ping is built once, when the class loads,
 * and is typed with NoReasonCodes, so none takes a submission reason. All seven pass identical
 * flags and empty lists, and differ only in the name string.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics;

import kotlin.collections.CollectionsKt;

import mozilla.telemetry.glean.private_.NoReasonCodes;
import mozilla.telemetry.glean.private_.PingType;

public final class Pings {
    /**
     * Single shared instance through which the accessor methods below are called. It is created
     * before the ping fields, but the accessors read those fields only when called, so the order
     * is harmless.
     */
    public static final Pings INSTANCE = new Pings();

    /**
     * Arguments after the name are the same for every ping, so changing a setting for all pings
     * means editing each of the seven calls.
     */
    public static final PingType<NoReasonCodes> addressesSync = new PingType<NoReasonCodes>(
            "addresses-sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    public static final PingType<NoReasonCodes> bookmarksSync = new PingType<NoReasonCodes>(
            "bookmarks-sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    public static final PingType<NoReasonCodes> creditcardsSync = new PingType<NoReasonCodes>(
            "creditcards-sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    public static final PingType<NoReasonCodes> historySync = new PingType<NoReasonCodes>(
            "history-sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    public static final PingType<NoReasonCodes> loginsSync = new PingType<NoReasonCodes>(
            "logins-sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    public static final PingType<NoReasonCodes> sync = new PingType<NoReasonCodes>(
            "sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    public static final PingType<NoReasonCodes> tabsSync = new PingType<NoReasonCodes>(
            "tabs-sync", false, false, true, true, true,
            CollectionsKt.emptyList(), CollectionsKt.emptyList(), true,
            CollectionsKt.emptyList());

    /**
     * Each accessor returns the same static object on every call, so all callers share one ping
     * instance.
     */
    public final PingType addressesSync() {
        return addressesSync;
    }

    public final PingType bookmarksSync() {
        return bookmarksSync;
    }

    public final PingType creditcardsSync() {
        return creditcardsSync;
    }

    public final PingType historySync() {
        return historySync;
    }

    public final PingType loginsSync() {
        return loginsSync;
    }

    public final PingType sync() {
        return sync;
    }

    /**
     * The result uses the raw PingType type, so callers see no NoReasonCodes parameter.
     */
    public final PingType tabsSync() {
        return tabsSync;
    }
}
