/*
 * Groups several unrelated Android callbacks around one shared Context. Its members report image
 * format support, remove acknowledged entries from a pending set in shared preferences, pick a
 * media codec adapter factory by API level and copy an asset to disk. Others size action bar
 * buttons and tabs, and run an emoji metadata loader on one background thread. Every instance
 * method except load and createAdapter dereferences the context field, so the field must be set
 * first, by a constructor or by get(). The no-argument constructor leaves it null. createAdapter
 * reads it only below API 31 and tolerates null there.
 */
package eu.pelnotra.flutter_tor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.appcompat.R$attr;
import androidx.appcompat.R$bool;
import androidx.appcompat.R$dimen;
import androidx.appcompat.R$styleable;
import androidx.emoji2.text.EmojiCompat$MetadataRepoLoader;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager$4;
import androidx.glance.ImageKt;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Util$$ExternalSyntheticLambda2;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter$Factory;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;
import androidx.work.impl.Processor$$ExternalSyntheticLambda1;

import eu.pelnotra.simple_intent_receiver.pigeons.IntentGatekeeperHostApi;

import io.flutter.plugin.editing.TextInputPlugin$3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import okhttp3.Request;

import org.webrtc.GlUtil;

public final class GeoIpManager implements EmojiCompat$MetadataRepoLoader, MediaCodecAdapter$Factory,
        IntentGatekeeperHostApi {
    private static final String TAG = "GeoIpManager";

    /**
     * Public and mutable; get() and callers assign it directly after using the no-argument
     * constructor.
     */
    public Context context;

    public GeoIpManager(Context context, byte variant) {
        // Variants 4 and 6 keep the context as passed. Any other byte, for example 0, stores the
        // application context instead.
        switch (variant) {
            case 4:
                this.context = context;
                return;
            case 6:
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    public static GeoIpManager get(Context context) {
        // Unlike the variant constructor, this keeps the given context itself rather than its
        // application context.
        GeoIpManager mgr = new GeoIpManager();
        mgr.context = context;
        return mgr;
    }

    /**
     * Three outcomes. A null or non-image MIME type gets create(0, ...). An image type outside the
     * seven listed, or AVIF below API 34, gets create(1, ...). A supported image type gets
     * create(4, ...).
     */
    public static int supportsFormat(Format format) {
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType != null && MimeTypes.isImage(sampleMimeType)) {
            String deviceDebugInfo = Util.DEVICE_DEBUG_INFO;
            int imageType = -1;
            // The null check above makes this string switch safe. An unlisted type such as
            // "image/gif" leaves imageType at -1 and reaches create(1, ...).
            switch (format.sampleMimeType) {
                case "image/avif":
                    imageType = 0;
                    break;
                case "image/heic":
                    imageType = 1;
                    break;
                case "image/heif":
                    imageType = 2;
                    break;
                case "image/jpeg":
                    imageType = 3;
                    break;
                case "image/webp":
                    imageType = 4;
                    break;
                case "image/bmp":
                    imageType = 5;
                    break;
                case "image/png":
                    imageType = 6;
                    break;
                default:
                    break;
            }
            switch (imageType) {
                case 0:
                    // AVIF decoding is only available from API 34
                    if (Build.VERSION.SDK_INT >= 34) {
                        return BaseRenderer.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    return BaseRenderer.create(4, 0, 0, 0);
                default:
                    break;
            }
            return BaseRenderer.create(1, 0, 0, 0);
        }
        return BaseRenderer.create(0, 0, 0, 0);
    }

    @Override
    public void ackPendingAlwaysAllows(List result) {
        // An empty list returns before shared preferences are even opened.
        if (result.isEmpty()) return;
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(
                "pelnotra_intent_gatekeeper",
                Context.MODE_PRIVATE);
        Set<String> existing = prefs.getStringSet(
                "pending_always_allow",
                EmptySet.INSTANCE);
        // The set from getStringSet must not be modified, so it is copied before removing entries.
        Set<String> remaining = (existing != null) ? CollectionsKt.toMutableSet(existing) : new LinkedHashSet<>();
        Set toRemove = CollectionsKt.toSet(result);
        // removeAll returns true only if something was removed, so nothing is written when no
        // acknowledged entry was pending. For example, pending {a, b} with result [b, c] stores
        // {a}. Result [a, b] empties the set, and the key is removed instead of storing an empty
        // set.
        if (remaining.removeAll(toRemove)) {
            if (remaining.isEmpty()) {
                prefs.edit().remove("pending_always_allow").apply();
            } else {
                prefs.edit().putStringSet("pending_always_allow", remaining).apply();
            }
        }
    }

    @Override
    public MediaCodecAdapter createAdapter(Request request) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 the asynchronous path is always taken. Below it, that path is used only when
        // the context is non-null, the API is at least 28 and the device reports the named system
        // feature.
        if (sdkInt < 31) {
            Context context = this.context;
            if (context == null || sdkInt < 28
                    || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new FragmentManager$4((byte) 18).createAdapter(request);
            }
        }
        // Precondition: request.headers must hold a Format, otherwise the cast throws
        // ClassCastException.
        int trackType = MimeTypes.getTrackType(((Format) request.headers).sampleMimeType);
        String trackTypeName;
        switch (trackType) {
            case -2:
                trackTypeName = "none";
                break;
            case -1:
                trackTypeName = "unknown";
                break;
            case 0:
                trackTypeName = "default";
                break;
            case 1:
                trackTypeName = "audio";
                break;
            case 2:
                trackTypeName = "video";
                break;
            case 3:
                trackTypeName = "text";
                break;
            case 4:
                trackTypeName = "image";
                break;
            case 5:
                trackTypeName = "metadata";
                break;
            case 6:
                trackTypeName = "camera motion";
                break;
            default:
                // The name is used only in the log line. Values from 10000 up are passed to m with
                // "custom (" and ")". Other unlisted values, such as 7, log as "?".
                trackTypeName = trackType >= 10000
                        ? OperationKt$$ExternalSyntheticLambda0.m(trackType, "custom (", ")")
                        : "?";
                break;
        }
        Log.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(trackTypeName));
        // Both suppliers are built from the same track type and differ only in the flag, 0 for the
        // callback thread and 1 for the queueing thread.
        AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0 callbackThreadSupplier =
                new AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0(trackType, (byte) 0);
        AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0 queueingThreadSupplier =
                new AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0(trackType, (byte) 1);
        TextInputPlugin$3 factory = new TextInputPlugin$3();
        factory.val$matrix = callbackThreadSupplier;
        factory.val$minMax = queueingThreadSupplier;
        factory.val$isAffine = true;
        factory.val$isAffine = true;
        return factory.createAdapter(request);
    }

    /** Copies the named asset to the given file, logging a warning when that fails. */
    public void extractAsset(File file, String assetName) {
        // Any failure is logged and swallowed, so callers cannot tell whether the file exists.
        // This covers a missing asset and a failed directory creation or write. A copy that fails
        // midway deletes the partial file.
        try (InputStream input = context.getAssets().open(assetName)) {
            // The parent directories are created first because FileOutputStream cannot create
            // missing directories. A failed mkdirs surfaces as an exception when the stream opens.
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            try (FileOutputStream output = new FileOutputStream(file)) {
                GlUtil.copyTo(input, output, 8192);
            } catch (Exception e) {
                file.delete();
                // Rethrowing after the delete lets the outer catch log the failure.
                throw e;
            }
            file.getAbsolutePath();
        } catch (Exception e) {
            // The platform logger is fully qualified because the media3 Log class is imported
            // under the same simple name.
            android.util.Log.w(TAG, "Could not extract " + assetName + " from assets: " + e.getMessage());
        }
    }

    public int getMaxActionButtons() {
        Configuration configuration = context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // Buckets by screen size in dp. A 411x891 phone passes both checks and, being at least 360
        // wide, gets 3. A 320-wide screen gets 2. A width between 500 and 600 gets 4. A smallest
        // width above 600 gets 5.
        if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
            if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
                if (screenWidthDp >= 360) {
                    return 3;
                }
                return 2;
            }
            return 4;
        }
        return 5;
    }

    public int getTabContainerHeight() {
        Context context = this.context;
        // Reads the ActionBar height from the theme's actionBarStyle. A missing attribute gives 0.
        TypedArray array = context.obtainStyledAttributes(null, R$styleable.ActionBar, R$attr.actionBarStyle, 0);
        int layoutDimension = array.getLayoutDimension(R$styleable.ActionBar_height, 0);
        Resources resources = context.getResources();
        // When tabs are not embedded, the height is capped at the stacked maximum. For example, a
        // 168 px bar with a 144 px cap yields 144.
        int height = !context.getResources().getBoolean(R$bool.abc_action_bar_embed_tabs)
                ? Math.min(layoutDimension, resources.getDimensionPixelSize(R$dimen.abc_action_bar_stacked_max_height))
                : layoutDimension;
        // The TypedArray is recycled before returning, as styled attribute arrays must be released
        // after use.
        array.recycle();
        return height;
    }

    @Override
    public void load(ImageKt loaderCallback) {
        Util$$ExternalSyntheticLambda2 threadFactory = new Util$$ExternalSyntheticLambda2("EmojiCompatInitializer", (byte) 1);
        // Core size 0 with an unbounded queue still starts one worker when the pool is empty.
        // Submitted tasks therefore run one at a time on at most one thread.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
                0 /* corePoolSize */,
                1 /* maxPoolSize */,
                15L /* keepAliveTime */,
                TimeUnit.SECONDS /* keepAliveTime unit */,
                new LinkedBlockingDeque<>() /* workQueue */,
                threadFactory
        );
        // Lets the idle worker exit after the 15-second keep-alive, so no thread lingers after
        // loading.
        poolExecutor.allowCoreThreadTimeOut(true);

        // The task receives this loader, the callback and the executor itself.
        poolExecutor.execute(new Processor$$ExternalSyntheticLambda1(this, loaderCallback, poolExecutor, (byte) 1));
    }

    /**
     * The int parameter is ignored; the context is stored as passed.
     */
    public GeoIpManager(Context context, int unused) {
        this.context = context;
    }

    public GeoIpManager(FragmentActivity activity) {
        // Only the application context is kept, so the manager holds no reference to the activity.
        context = activity.getApplicationContext();
    }

    /**
     * Leaves context null until a caller assigns it.
     */
    public GeoIpManager() {}
}
