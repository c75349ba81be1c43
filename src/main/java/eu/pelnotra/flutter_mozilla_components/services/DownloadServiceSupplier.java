/*
 * Supplies download dependencies on demand from one DownloadService, with kind choosing which one.
 * Kinds 0 to 4 read objects already held by the service's components. Kinds 5 to 7 build new
 * objects around the application context. Any other kind, used as 8, returns the download
 * directory. Because nothing is read until invoke runs, the service can create these suppliers
 * before its components or context are ready.
 */
package eu.pelnotra.flutter_mozilla_components.services;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import mozilla.components.feature.downloads.DefaultPackageNameProvider;
import mozilla.components.feature.downloads.filewriter.DefaultDownloadFileWriter;
import mozilla.components.support.utils.DefaultDownloadFileUtils;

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
            case 0:
                // Each call goes through getComponents again, so it returns whatever the
                // components hold at that moment.
                return this.service.getComponents().getCore().getClient();
            case 1:
                return this.service.getComponents().getCore().getStore();
            case 2:
                return this.service.getComponents().getNotificationsDelegate();
            case 3:
                return this.service.getComponents().getFileSizeFormatter();
            case 4:
                return this.service.getComponents().getDownloadEstimator();
            case 5:
                // requireNonNull throws NullPointerException if the service has no application
                // context yet.
                return new DefaultPackageNameProvider(Objects.requireNonNull(this.service.getApplicationContext()));
            case 6:
                // The nested kind-8 supplier lets the file utils ask for the download directory
                // later instead of computing it now.
                return new DefaultDownloadFileUtils(Objects.requireNonNull(this.service.getApplicationContext()), new DownloadServiceSupplier(this.service, (byte) 8));
            case 7:
                // Reuses the service's own file utils, so those must be obtainable by the time the
                // writer is requested.
                return new DefaultDownloadFileWriter(Objects.requireNonNull(this.service.getApplicationContext()), this.service.getDownloadFileUtils());
            default:
                Context applicationContext = this.service.getApplicationContext();
                // Null check that throws before downloadDirectory can receive a missing context.
                applicationContext.getClass();
                return DownloadService.downloadDirectory(applicationContext);
        }
    }
}
