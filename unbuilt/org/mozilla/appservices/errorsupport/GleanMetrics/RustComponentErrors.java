/*
 * Declares the three metrics recorded for a Rust component error: a list of breadcrumb strings, a
 * details string and an error-type string. Each metric sits behind a static Lazy whose initializer
 * builds it in the "rust_component_errors" category, with ping lifetime. Each is sent only in the
 * "rust-component-errors" ping that Pings defines. Callers reach the metrics through the accessors
 * on INSTANCE, and the first call to an accessor builds its metric.
 */
package org.mozilla.appservices.errorsupport.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.StringListMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;

public final class RustComponentErrors {

    public final static RustComponentErrors INSTANCE = new RustComponentErrors();

    /**
     * Kotlin's single-argument lazy is synchronized, so even if several threads call an accessor
     * at once, the initializer runs once and every caller shares the same metric object.
     */
    public final static Lazy breadcrumbs$delegate = LazyKt__LazyJVMKt.lazy(RustComponentErrors::breadcrumbs_delegate$lambda$0);

    public final static Lazy details$delegate = LazyKt__LazyJVMKt.lazy(RustComponentErrors::details_delegate$lambda$0);

    public final static Lazy errorType$delegate = LazyKt__LazyJVMKt.lazy(RustComponentErrors::errorType_delegate$lambda$0);

    /**
     * Breadcrumbs sent with the rust-component-errors ping.
     */
    public final StringListMetricType breadcrumbs() {
        // Reads the shared static holder; the cast is needed because the Lazy is untyped, and it
        // holds because the initializer returns a StringListMetricType.
        return (StringListMetricType)this.breadcrumbs$delegate.getValue();
    }

    public static final StringListMetricType breadcrumbs_delegate$lambda$0() {
        return new StringListMetricType(
            new CommonMetricData(
                "rust_component_errors",
                "breadcrumbs",
                CollectionsKt__CollectionsJVMKt.listOf("rust-component-errors"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null));
    }

    /**
     * Error-specific details sent with the rust-component-errors ping.
     */
    public final StringMetricType details() {
        return (StringMetricType)this.details$delegate.getValue();
    }

    public static final StringMetricType details_delegate$lambda$0() {
        return new StringMetricType(
            new CommonMetricData(
                "rust_component_errors",
                "details",
                CollectionsKt__CollectionsJVMKt.listOf("rust-component-errors"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null));
    }

    /**
     * The error type sent with the rust-component-errors ping.
     */
    public final StringMetricType errorType() {
        return (StringMetricType)this.errorType$delegate.getValue();
    }

    /**
     * Built the same way as the details metric; only the metric name differs, so the two strings
     * are recorded as separate values in the ping.
     */
    public static final StringMetricType errorType_delegate$lambda$0() {
        return new StringMetricType(
            new CommonMetricData(
                "rust_component_errors",
                "error_type",
                CollectionsKt__CollectionsJVMKt.listOf("rust-component-errors"),
                Lifetime.PING,
                false,
                (String)null,
                32,
                (Object)null));
    }
}
