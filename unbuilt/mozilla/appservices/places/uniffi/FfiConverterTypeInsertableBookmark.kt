/*
 * Converts an InsertableBookmark to and from bytes by handing each of its seven fields, in a fixed
 * order, to the converter for that field's type. Fields are identified only by their position, so
 * read, write and allocationSize must walk the same list, and reordering one of them alone
 * misaligns every later field.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeInsertableBookmark: FfiConverterRustBuffer<InsertableBookmark> {
    /**
     * The arguments are positional, so each read must line up with the constructor's parameter
     * order as well as with the order write uses.
     */
    override fun read(buf: ByteBuffer): InsertableBookmark {
        return InsertableBookmark(
            FfiConverterOptionalTypeGuid.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeBookmarkPosition.read(buf),
            FfiConverterOptionalTypePlacesTimestamp.read(buf),
            FfiConverterOptionalTypePlacesTimestamp.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: InsertableBookmark): ULong = (
            FfiConverterOptionalTypeGuid.allocationSize(value.`guid`) +
            FfiConverterString.allocationSize(value.`parentGuid`) +
            FfiConverterTypeBookmarkPosition.allocationSize(value.`position`) +
            FfiConverterOptionalTypePlacesTimestamp.allocationSize(value.`dateAdded`) +
            FfiConverterOptionalTypePlacesTimestamp.allocationSize(value.`lastModified`) +
            FfiConverterString.allocationSize(value.`url`) +
            FfiConverterOptionalString.allocationSize(value.`title`)
    )

    override fun write(value: InsertableBookmark, buf: ByteBuffer) {
            FfiConverterOptionalTypeGuid.write(value.`guid`, buf)
            FfiConverterString.write(value.`parentGuid`, buf)
            FfiConverterTypeBookmarkPosition.write(value.`position`, buf)
            FfiConverterOptionalTypePlacesTimestamp.write(value.`dateAdded`, buf)
            FfiConverterOptionalTypePlacesTimestamp.write(value.`lastModified`, buf)
            // For a bookmark, url goes sixth and the optional title last.
            FfiConverterString.write(value.`url`, buf)
            FfiConverterOptionalString.write(value.`title`, buf)
    }
}
