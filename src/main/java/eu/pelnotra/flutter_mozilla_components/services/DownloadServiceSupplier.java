package eu.pelnotra.flutter_mozilla_components.services;

import android.content.Context;

import eu.pelnotra.flutter_mozilla_components.Components;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import mozilla.components.feature.downloads.DefaultFileSizeFormatter;
import mozilla.components.feature.downloads.DefaultPackageNameProvider;
import mozilla.components.feature.downloads.DownloadEstimator;
import mozilla.components.feature.downloads.filewriter.DefaultDownloadFileWriter;
import mozilla.components.support.utils.DefaultDownloadFileUtils;

/**
 * Supplies DownloadService dependencies on demand. The kind chooses which one, and any kind above
 * 7 falls through to the default branch.
 */
public final class DownloadServiceSupplier implements Function0 {
    public final DownloadService service;
    public final byte kind;

    public DownloadServiceSupplier(DownloadService downloadService, byte kind) {
        this.kind = kind;
        this.service = downloadService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0 to 4 return whatever instance the shared Components holds. Cases 5 to 7
            // build a new object on every call.
            case 0:
                int clientInit = DownloadService.initFlag;
                return ((Components) this.service.components$delegate.getValue()).getCore().getClient();
            case 1:
                int storeInit = DownloadService.initFlag;
                return ((Components) this.service.components$delegate.getValue()).getCore().getStore();
            case 2:
                int notificationsInit = DownloadService.initFlag;
                return ((Components) this.service.components$delegate.getValue()).getNotificationsDelegate();
            case 3:
                int formatterInit = DownloadService.initFlag;
                return (DefaultFileSizeFormatter) ((Components) this.service.components$delegate.getValue()).fileSizeFormatter$delegate.getValue();
            case 4:
                int estimatorInit = DownloadService.initFlag;
                return (DownloadEstimator) ((Components) this.service.components$delegate.getValue()).downloadEstimator$delegate.getValue();
            case 5:
                int packageNameInit = DownloadService.initFlag;
                // requireNonNull fails fast if the service's application context is null.
                return new DefaultPackageNameProvider(Objects.requireNonNull(this.service.getApplicationContext()));
            case 6:
                int fileUtilsInit = DownloadService.initFlag;
                // Kind 8 reaches the default branch, so the file utils get their own deferred,
                // context-based supplier.
                return new DefaultDownloadFileUtils(Objects.requireNonNull(this.service.getApplicationContext()), new DownloadServiceSupplier(this.service, (byte) 8));
            case 7:
                int fileWriterInit = DownloadService.initFlag;
                // Reuses the service's own file utils instead of building a second one.
                return new DefaultDownloadFileWriter(Objects.requireNonNull(this.service.getApplicationContext()), this.service.getDownloadFileUtils());
            default:
                int contextInit = DownloadService.initFlag;
                Context applicationContext = this.service.getApplicationContext();
                // Null check that throws before downloadDirectory can receive a missing context.
                applicationContext.getClass();
                return DownloadService.downloadDirectory(applicationContext);
        }
    }
}
