/*
 * Carries an optional RemoteSettingsService across the RustBuffer boundary. A leading tag byte
 * says whether a value follows. The non-null case is handed to
 * FfiConverterTypeRemoteSettingsService from the remotesettings package for reading, sizing and
 * writing.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

import mozilla.appservices.remotesettings.FfiConverterTypeRemoteSettingsService
import mozilla.appservices.remotesettings.RemoteSettingsService

public object FfiConverterOptionalTypeRemoteSettingsService : FfiConverterRustBuffer<RemoteSettingsService?> {
    override fun read(buf: ByteBuffer): RemoteSettingsService? {
        // The tag byte is consumed even when null is returned, so the buffer is left at the start
        // of the next field.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRemoteSettingsService.read(buf)
    }

    override fun allocationSize(value: RemoteSettingsService?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRemoteSettingsService.allocationSize(value)
        }
    }

    override fun write(value: RemoteSettingsService?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRemoteSettingsService.write(value, buf)
        }
    }
}
