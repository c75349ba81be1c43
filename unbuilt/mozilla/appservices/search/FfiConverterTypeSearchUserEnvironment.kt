/*
 * Encodes a search user environment as eight fields in a fixed order, mixing plain strings with
 * three typed converters for update channel, application name and device type. read, write and
 * allocationSize all walk this order, so a change to one must be made in the other two.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchUserEnvironment : FfiConverterRustBuffer<SearchUserEnvironment> {
    override fun read(buf: ByteBuffer): SearchUserEnvironment {
        // Five string fields are read by position, so locale and region, for example, stay
        // distinct only through their slot. The update channel in third place takes a fixed 4
        // bytes through its converter.
        return SearchUserEnvironment(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSearchUpdateChannel.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSearchApplicationName.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSearchDeviceType.read(buf),
        )
    }

    override fun allocationSize(value: SearchUserEnvironment) = (
            FfiConverterString.allocationSize(value.locale) +
                    FfiConverterString.allocationSize(value.region) +
                    FfiConverterTypeSearchUpdateChannel.allocationSize(value.updateChannel) +
                    FfiConverterString.allocationSize(value.distributionId) +
                    FfiConverterString.allocationSize(value.experiment) +
                    FfiConverterTypeSearchApplicationName.allocationSize(value.appName) +
                    FfiConverterString.allocationSize(value.version) +
                    FfiConverterTypeSearchDeviceType.allocationSize(value.deviceType)
            )

    /**
     * The order mirrors read exactly, so adding a field means putting it in the same slot in all
     * three member functions together.
     */
    override fun write(value: SearchUserEnvironment, buf: ByteBuffer) {
        FfiConverterString.write(value.locale, buf)
        FfiConverterString.write(value.region, buf)
        FfiConverterTypeSearchUpdateChannel.write(value.updateChannel, buf)
        FfiConverterString.write(value.distributionId, buf)
        FfiConverterString.write(value.experiment, buf)
        FfiConverterTypeSearchApplicationName.write(value.appName, buf)
        FfiConverterString.write(value.version, buf)
        FfiConverterTypeSearchDeviceType.write(value.deviceType, buf)
    }
}
