/*
 * Converts IncomingDeviceCommand values to and from a byte buffer. Each value is a four-byte tag,
 * 1 for TabReceived and 2 for TabsClosed, followed by an optional sender device and a payload
 * whose converter depends on the tag. write puts the tag first, then the sender, then the payload,
 * and read consumes them in the same order. The sender must therefore stay ahead of the payload in
 * all three methods.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeIncomingDeviceCommand : FfiConverterRustBuffer<IncomingDeviceCommand> {
    override fun read(buf: ByteBuffer): IncomingDeviceCommand {
        // The tag alone decides which payload converter reads the rest. A tag other than 1 or 2
        // throws rather than guessing.
        return when(buf.getInt()) {
            1 -> IncomingDeviceCommand.TabReceived(
                sender = FfiConverterOptionalTypeDevice.read(buf),
                payload = FfiConverterTypeSendTabPayload.read(buf),
                )
            2 -> IncomingDeviceCommand.TabsClosed(
                sender = FfiConverterOptionalTypeDevice.read(buf),
                payload = FfiConverterTypeCloseTabsPayload.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: IncomingDeviceCommand): ULong {
        // Both variants cost 4 tag bytes plus the sender and payload sizes. Only the payload
        // converter differs between them.
        return when(value) {
            is IncomingDeviceCommand.TabReceived -> (
                4UL
                + FfiConverterOptionalTypeDevice.allocationSize(value.sender)
                + FfiConverterTypeSendTabPayload.allocationSize(value.payload)
            )
            is IncomingDeviceCommand.TabsClosed -> (
                4UL
                + FfiConverterOptionalTypeDevice.allocationSize(value.sender)
                + FfiConverterTypeCloseTabsPayload.allocationSize(value.payload)
            )
        }
    }

    override fun write(value: IncomingDeviceCommand, buf: ByteBuffer) {
        when(value) {
            is IncomingDeviceCommand.TabReceived -> {
                buf.putInt(1)
                FfiConverterOptionalTypeDevice.write(value.sender, buf)
                FfiConverterTypeSendTabPayload.write(value.payload, buf)
                Unit
            }
            is IncomingDeviceCommand.TabsClosed -> {
                buf.putInt(2)
                FfiConverterOptionalTypeDevice.write(value.sender, buf)
                FfiConverterTypeCloseTabsPayload.write(value.payload, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
