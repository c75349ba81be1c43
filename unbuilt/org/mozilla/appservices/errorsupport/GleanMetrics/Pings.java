/*
 * Defines the one custom ping, "rust-component-errors", as a shared PingType built once when the
 * class initializes. The metrics in RustComponentErrors name this ping in their send lists, so
 * their recorded values travel in it.
 */
package org.mozilla.appservices.errorsupport.GleanMetrics;

import kotlin.collections.CollectionsKt__CollectionsKt;

import mozilla.telemetry.glean.private_.PingType;

/**
 * Pings during application-services component usage
 *   * included pings: rust-component-errors
 */
public final class Pings {
    public static final Pings INSTANCE = new Pings();
    public static final PingType rustComponentErrors;

    public final PingType rustComponentErrors() {
        return rustComponentErrors;
    }

    static {
        rustComponentErrors = new PingType(
            "rust-component-errors",
            true,
            false,
            true,
            true,
            true,
            CollectionsKt__CollectionsKt.emptyList(),
            CollectionsKt__CollectionsKt.emptyList(),
            true,
            CollectionsKt__CollectionsKt.emptyList());
    }
}
