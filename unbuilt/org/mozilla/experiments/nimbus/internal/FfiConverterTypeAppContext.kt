/*
 * Serializes AppContext field by field into a shared byte buffer and reads it back, using the
 * String, optional-String, optional-Long and optional-JSON-object converters. read, allocationSize
 * and write must list the fields in the same order, because the buffer carries no field names and
 * each read consumes bytes from the current position. The total size is the sum of each field's
 * own estimate.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAppContext: FfiConverterRustBuffer<AppContext> {
    override fun read(buf: ByteBuffer): AppContext {
        // Named arguments are evaluated in the order written, and that order is the read order
        // from buf, so reordering these lines changes which bytes fill which field even though the
        // names still match.
        return AppContext(
            appName = FfiConverterString.read(buf),
            appId = FfiConverterString.read(buf),
            channel = FfiConverterString.read(buf),
            appVersion = FfiConverterOptionalString.read(buf),
            appBuild = FfiConverterOptionalString.read(buf),
            architecture = FfiConverterOptionalString.read(buf),
            deviceManufacturer = FfiConverterOptionalString.read(buf),
            deviceModel = FfiConverterOptionalString.read(buf),
            locale = FfiConverterOptionalString.read(buf),
            os = FfiConverterOptionalString.read(buf),
            osVersion = FfiConverterOptionalString.read(buf),
            androidSdkVersion = FfiConverterOptionalString.read(buf),
            debugTag = FfiConverterOptionalString.read(buf),
            installationDate = FfiConverterOptionalLong.read(buf),
            customTargetingAttributes = FfiConverterOptionalTypeJsonObject.read(buf),
        )
    }

    /**
     * Every field that write emits must be counted here too, or the size falls short of the bytes
     * written. Example: appName "a", appId "b" and channel "c" alone count 3 × (4 + 3) = 21 bytes.
     */
    override fun allocationSize(value: AppContext): ULong = (
            FfiConverterString.allocationSize(value.appName) +
            FfiConverterString.allocationSize(value.appId) +
            FfiConverterString.allocationSize(value.channel) +
            FfiConverterOptionalString.allocationSize(value.appVersion) +
            FfiConverterOptionalString.allocationSize(value.appBuild) +
            FfiConverterOptionalString.allocationSize(value.architecture) +
            FfiConverterOptionalString.allocationSize(value.deviceManufacturer) +
            FfiConverterOptionalString.allocationSize(value.deviceModel) +
            FfiConverterOptionalString.allocationSize(value.locale) +
            FfiConverterOptionalString.allocationSize(value.os) +
            FfiConverterOptionalString.allocationSize(value.osVersion) +
            FfiConverterOptionalString.allocationSize(value.androidSdkVersion) +
            FfiConverterOptionalString.allocationSize(value.debugTag) +
            FfiConverterOptionalLong.allocationSize(value.installationDate) +
            FfiConverterOptionalTypeJsonObject.allocationSize(value.customTargetingAttributes)
    )

    override fun write(value: AppContext, buf: ByteBuffer) {
        // The three required strings come first and the optional fields follow, and this sequence
        // must stay identical to read.
        FfiConverterString.write(value.appName, buf)
        FfiConverterString.write(value.appId, buf)
        FfiConverterString.write(value.channel, buf)
        FfiConverterOptionalString.write(value.appVersion, buf)
        FfiConverterOptionalString.write(value.appBuild, buf)
        FfiConverterOptionalString.write(value.architecture, buf)
        FfiConverterOptionalString.write(value.deviceManufacturer, buf)
        FfiConverterOptionalString.write(value.deviceModel, buf)
        FfiConverterOptionalString.write(value.locale, buf)
        FfiConverterOptionalString.write(value.os, buf)
        FfiConverterOptionalString.write(value.osVersion, buf)
        FfiConverterOptionalString.write(value.androidSdkVersion, buf)
        FfiConverterOptionalString.write(value.debugTag, buf)
        // installationDate uses the optional-Long converter and customTargetingAttributes the
        // optional JSON-object converter, matching the last two reads.
        FfiConverterOptionalLong.write(value.installationDate, buf)
        FfiConverterOptionalTypeJsonObject.write(value.customTargetingAttributes, buf)
    }
}
