/*
 * Converts an InsertableBookmarkFolder to and from bytes field by field in a fixed order, with its
 * children stored as a sequence of InsertableBookmarkItem. Each child is decoded by the item
 * converter, which reads a Folder variant by calling this object again, so nested folders recurse
 * through read, write and allocationSize alike.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeInsertableBookmarkFolder: FfiConverterRustBuffer<InsertableBookmarkFolder> {
    override fun read(buf: ByteBuffer): InsertableBookmarkFolder {
        return InsertableBookmarkFolder(
            FfiConverterOptionalTypeGuid.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeBookmarkPosition.read(buf),
            FfiConverterOptionalTypePlacesTimestamp.read(buf),
            FfiConverterOptionalTypePlacesTimestamp.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypeInsertableBookmarkItem.read(buf),
        )
    }

    /**
     * The total is recursive: the children term includes each nested child's own size, plus the
     * 4-byte variant tag that the item converter adds for every child.
     */
    override fun allocationSize(value: InsertableBookmarkFolder): ULong = (
            FfiConverterOptionalTypeGuid.allocationSize(value.`guid`) +
            FfiConverterString.allocationSize(value.`parentGuid`) +
            FfiConverterTypeBookmarkPosition.allocationSize(value.`position`) +
            FfiConverterOptionalTypePlacesTimestamp.allocationSize(value.`dateAdded`) +
            FfiConverterOptionalTypePlacesTimestamp.allocationSize(value.`lastModified`) +
            FfiConverterOptionalString.allocationSize(value.`title`) +
            FfiConverterSequenceTypeInsertableBookmarkItem.allocationSize(value.`children`)
    )

    override fun write(value: InsertableBookmarkFolder, buf: ByteBuffer) {
            FfiConverterOptionalTypeGuid.write(value.`guid`, buf)
            FfiConverterString.write(value.`parentGuid`, buf)
            FfiConverterTypeBookmarkPosition.write(value.`position`, buf)
            FfiConverterOptionalTypePlacesTimestamp.write(value.`dateAdded`, buf)
            FfiConverterOptionalTypePlacesTimestamp.write(value.`lastModified`, buf)
            FfiConverterOptionalString.write(value.`title`, buf)
            // Children go last, so a reader reaches them only after the six fixed fields.
            FfiConverterSequenceTypeInsertableBookmarkItem.write(value.`children`, buf)
    }
}
