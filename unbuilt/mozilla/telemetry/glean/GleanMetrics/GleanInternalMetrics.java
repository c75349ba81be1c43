/*
 * Defines the twenty metric objects that describe the client and the library's own bookkeeping,
 * each reached through one accessor on the shared INSTANCE. Each private static Lazy field holds
 * an initializer that the static block sets. The first call to an accessor runs its initializer,
 * which builds a CommonMetricData with the metric name, the one ping it is sent in and its
 * lifetime, then wraps it in the matching typed metric. Later calls return that cached object, so
 * every caller records into the same instance. The metrics differ only in name, ping, lifetime,
 * type and, for datetimes, time unit.
 */
package mozilla.telemetry.glean.GleanMetrics;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;

import org.jetbrains.annotations.NotNull;

import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.CounterMetricType;
import mozilla.telemetry.glean.private_.DatetimeMetricType;
import mozilla.telemetry.glean.private_.QuantityMetricType;
import mozilla.telemetry.glean.private_.StringMetricType;
import mozilla.telemetry.glean.private_.UuidMetricType;

/**
 * Singleton for client and internal info metrics; the static block only registers initializers, so
 * no metric object exists until its accessor is first called.
 */
public final class GleanInternalMetrics {
    /**
     * Java initializes statics in textual order, so this object is created before the static block
     * assigns any Lazy field. That is harmless only while the constructor touches no accessor,
     * because every Lazy field is still null at that moment.
     */
    @NotNull
    public static final GleanInternalMetrics INSTANCE = new GleanInternalMetrics();

    /**
     * Private, so INSTANCE is the only object. The accessors are instance methods but read only
     * static fields, so all callers share one set of metrics.
     */
    private GleanInternalMetrics() {}

    /**
     * Declared as a raw Lazy, so nothing checks the type here. The accessor casts the value to
     * StringMetricType, so the matching lambda in the static block must keep returning that type,
     * or the first call throws ClassCastException.
     */
    private static final Lazy appBuildLazy;

    @NotNull
    public final StringMetricType appBuild() {
        // Lazy builds the metric on the first call; later calls return that same instance.
        return (StringMetricType)appBuildLazy.getValue();
    }

    private static final Lazy appChannelLazy;

    @NotNull
    public final StringMetricType appChannel() {
        // Like every accessor here, this never returns null: each initializer returns a newly
        // constructed object, which keeps the NotNull annotation true.
        return (StringMetricType)appChannelLazy.getValue();
    }

    private static final Lazy appDisplayVersionLazy;

    @NotNull
    public final StringMetricType appDisplayVersion() {
        return (StringMetricType)appDisplayVersionLazy.getValue();
    }

    private static final Lazy architectureLazy;

    @NotNull
    public final StringMetricType architecture() {
        return (StringMetricType)architectureLazy.getValue();
    }

    private static final Lazy buildDateLazy;

    @NotNull
    public final DatetimeMetricType buildDate() {
        // The datetime accessors are buildDate, endTime, firstRunDate and startTime. Each returns
        // an object whose time unit its initializer fixed: SECOND, MILLISECOND, DAY and
        // MILLISECOND respectively.
        return (DatetimeMetricType)buildDateLazy.getValue();
    }

    private static final Lazy clientIdLazy;

    @NotNull
    public final UuidMetricType clientId() {
        // The only UUID-typed metric here. Its initializer passes no time unit, unlike the four
        // datetime ones.
        return (UuidMetricType)clientIdLazy.getValue();
    }

    private static final Lazy deviceManufacturerLazy;

    @NotNull
    public final StringMetricType deviceManufacturer() {
        return (StringMetricType)deviceManufacturerLazy.getValue();
    }

    private static final Lazy deviceModelLazy;

    @NotNull
    public final StringMetricType deviceModel() {
        return (StringMetricType)deviceModelLazy.getValue();
    }

    private static final Lazy endTimeLazy;

    @NotNull
    public final DatetimeMetricType endTime() {
        return (DatetimeMetricType)endTimeLazy.getValue();
    }

    private static final Lazy experimentsLazy;

    @NotNull
    public final StringMetricType experiments() {
        return (StringMetricType)experimentsLazy.getValue();
    }

    private static final Lazy firstRunDateLazy;

    @NotNull
    public final DatetimeMetricType firstRunDate() {
        return (DatetimeMetricType)firstRunDateLazy.getValue();
    }

    private static final Lazy localeLazy;

    @NotNull
    public final StringMetricType locale() {
        return (StringMetricType)localeLazy.getValue();
    }

    private static final Lazy osLazy;

    @NotNull
    public final StringMetricType os() {
        return (StringMetricType)osLazy.getValue();
    }

    private static final Lazy osVersionLazy;

    @NotNull
    public final StringMetricType osVersion() {
        return (StringMetricType)osVersionLazy.getValue();
    }

    private static final Lazy reasonLazy;

    @NotNull
    public final StringMetricType reason() {
        // With endTime, this is one of the two metrics here that have PING lifetime.
        return (StringMetricType)reasonLazy.getValue();
    }

    private static final Lazy seqLazy;

    @NotNull
    public final CounterMetricType seq() {
        // The only counter in this class; the other metrics hold strings, datetimes, a UUID or a
        // quantity.
        return (CounterMetricType)seqLazy.getValue();
    }

    private static final Lazy startTimeLazy;

    @NotNull
    public final DatetimeMetricType startTime() {
        return (DatetimeMetricType)startTimeLazy.getValue();
    }

    private static final Lazy telemetrySdkBuildLazy;

    @NotNull
    public final StringMetricType telemetrySdkBuild() {
        return (StringMetricType)telemetrySdkBuildLazy.getValue();
    }

    private static final Lazy windowsBuildNumberLazy;

    @NotNull
    public final QuantityMetricType windowsBuildNumber() {
        // The only quantity metric here, so callers get a QuantityMetricType and not a
        // StringMetricType.
        return (QuantityMetricType)windowsBuildNumberLazy.getValue();
    }

    private static final Lazy androidSdkVersionLazy;

    @NotNull
    public final StringMetricType androidSdkVersion() {
        return (StringMetricType)androidSdkVersionLazy.getValue();
    }

    static {
        // Most metrics here go to glean_client_info with APPLICATION lifetime; the exceptions are
        // noted at each one.
        appBuildLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // The CommonMetricData is built inside the lambda, so nothing for this metric is
            // allocated until appBuild() is first called. listOf with one argument gives a
            // one-element list, so the metric is sent in exactly one ping.
            CommonMetricData data = new CommonMetricData("", "app_build", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            // Kotlin's lazy with no thread-safety mode is synchronized, so concurrent first calls
            // from several threads still build this object only once.
            return new StringMetricType(data);
        });
        appChannelLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Differs from app_build only in its name. The client-info string metrics below follow
            // the same shape, changing only the second argument.
            CommonMetricData data = new CommonMetricData("", "app_channel", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        appDisplayVersionLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("", "app_display_version", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        architectureLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("", "architecture", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        buildDateLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("", "build_date", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            // The build date is kept at second resolution.
            TimeUnit timeUnit = TimeUnit.SECOND;
            // The unit is fixed when the object is built, so changing it here changes how every
            // recorded build date is stored.
            return new DatetimeMetricType(data, timeUnit);
        });
        clientIdLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // USER lifetime keeps client_id across application runs instead of resetting it at
            // startup.
            CommonMetricData data = new CommonMetricData("", "client_id", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.USER, false, null, 32, null);
            return new UuidMetricType(data);
        });
        deviceManufacturerLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Same shape as the other client-info string metrics: APPLICATION lifetime and the
            // single glean_client_info ping.
            CommonMetricData data = new CommonMetricData("", "device_manufacturer", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        deviceModelLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("", "device_model", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        endTimeLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // end_time has PING lifetime and millisecond resolution, so each ping gets its own
            // value.
            CommonMetricData data = new CommonMetricData("", "end_time", CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"), Lifetime.PING, false, null, 32, null);
            TimeUnit timeUnit = TimeUnit.MILLISECOND;
            return new DatetimeMetricType(data, timeUnit);
        });
        experimentsLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Sent with internal info, yet keeps APPLICATION lifetime rather than being cleared
            // per ping.
            CommonMetricData data = new CommonMetricData("", "experiments", CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        firstRunDateLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // USER lifetime keeps the first run date across application runs.
            CommonMetricData data = new CommonMetricData("", "first_run_date", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.USER, false, null, 32, null);
            // DAY resolution records only the date, not the time of day.
            TimeUnit timeUnit = TimeUnit.DAY;
            return new DatetimeMetricType(data, timeUnit);
        });
        localeLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Each accessor gets its own initializer and its own Lazy field, so reading locale
            // never builds the os or os_version metrics.
            CommonMetricData data = new CommonMetricData("", "locale", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        osLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("", "os", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        osVersionLazy = LazyKt__LazyJVMKt.lazy(() -> {
            CommonMetricData data = new CommonMetricData("", "os_version", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        reasonLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // PING lifetime clears the reason once each ping is sent.
            CommonMetricData data = new CommonMetricData("", "reason", CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"), Lifetime.PING, false, null, 32, null);
            return new StringMetricType(data);
        });
        seqLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // USER lifetime keeps the sequence counter across application runs, so it is never
            // reset per ping or per run here.
            CommonMetricData data = new CommonMetricData("", "seq", CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"), Lifetime.USER, false, null, 32, null);
            return new CounterMetricType(data);
        });
        startTimeLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Unlike end_time, start_time has USER lifetime and so survives both ping sends and
            // restarts.
            CommonMetricData data = new CommonMetricData("", "start_time", CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"), Lifetime.USER, false, null, 32, null);
            TimeUnit timeUnit = TimeUnit.MILLISECOND;
            // Uses the same MILLISECOND unit as end_time, so values in the two fields have the
            // same precision.
            return new DatetimeMetricType(data, timeUnit);
        });
        telemetrySdkBuildLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // APPLICATION lifetime, like the app build fields above, so every ping in a run carries it.
            CommonMetricData data = new CommonMetricData("", "telemetry_sdk_build", CollectionsKt__CollectionsJVMKt.listOf("glean_internal_info"), Lifetime.APPLICATION, false, null, 32, null);
            return new StringMetricType(data);
        });
        windowsBuildNumberLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Like the other device and OS fields, this goes to glean_client_info with APPLICATION
            // lifetime.
            CommonMetricData data = new CommonMetricData("", "windows_build_number", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            // A quantity metric, so the Windows build number is stored as a number rather than a
            // string.
            return new QuantityMetricType(data);
        });
        androidSdkVersionLazy = LazyKt__LazyJVMKt.lazy(() -> {
            // Stored as a string, although windows_build_number uses a numeric quantity.
            CommonMetricData data = new CommonMetricData("", "android_sdk_version", CollectionsKt__CollectionsJVMKt.listOf("glean_client_info"), Lifetime.APPLICATION, false, null, 32, null);
            // This is the last initializer. When adding a metric, declare its Lazy field and
            // accessor above and assign the field here, so the field is set before class
            // initialization ends.
            return new StringMetricType(data);
        });
    }
}
