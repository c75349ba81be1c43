/*
 * Maps UShort to and from the signed Short passed across the boundary, keeping all 16 bits
 * unchanged and taking two buffer bytes.
 */
package mozilla.appservices.viaduct

import java.nio.ByteBuffer

public object FfiConverterUShort: FfiConverter<UShort, Short> {
    override fun lift(value: Short): UShort {
        return value.toUShort()
    }

    override fun read(buf: ByteBuffer): UShort {
        return lift(buf.getShort())
    }

    /**
     * For example, 65535 lowers to -1.
     */
    override fun lower(value: UShort): Short {
        return value.toShort()
    }

    override fun allocationSize(value: UShort) = 2UL

    override fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}
