/*
 * Declares the health metrics for a Glean application, plus the data classes that build the value
 * of the data-directory object metric. A DataDirectoryInfoObject holds directory entries, and each
 * entry holds a list of file entries. Each class renders itself to a JSON-shaped string through
 * intoSerializedObject, and the outer list calls down to the inner ones. The Serializer objects
 * let kotlinx.serialization read and write the wrappers as plain lists. The metric handles are
 * built lazily on first access, except the two private counters behind the labeled metrics, which
 * are built when GleanHealth is initialized.
 */
package mozilla.telemetry.glean.GleanMetrics

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.ObjectMetricType
import mozilla.telemetry.glean.private_.ObjectSerialize
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.UuidMetricType
import mozilla.telemetry.glean.private_.intoSerializedObject

/** Glean health metrics */
object GleanHealth {


    /**
     * Describes one file in a data directory. Every field is optional and starts as null, so a
     * caller fills only what it could read and sets errorMessage instead when reading failed.
     */
    @Serializable
    data class DataDirectoryInfoObjectItemFilesItem(
        var fileName: String? = null,
        var fileCreated: Int? = null,
        var fileModified: Int? = null,
        var fileSize: Int? = null,
        var errorMessage: String? = null
    ) : ObjectSerialize {
        /**
         * Emits only the non-null fields, in the fixed order file_name, file_created,
         * file_modified, file_size, error_message, and renders each value with its own
         * intoSerializedObject. For example, fileName "a" and fileSize 3 with the rest null give
         * {"file_name":…,"file_size":…}. An item whose fields are all null gives {}.
         */
        override fun intoSerializedObject(): String {
            val items = mutableListOf<String>()
            this.fileName?.let {
                items.add("\"file_name\":${it.intoSerializedObject()}")
            }
            this.fileCreated?.let {
                items.add("\"file_created\":${it.intoSerializedObject()}")
            }
            this.fileModified?.let {
                items.add("\"file_modified\":${it.intoSerializedObject()}")
            }
            this.fileSize?.let {
                items.add("\"file_size\":${it.intoSerializedObject()}")
            }
            this.errorMessage?.let {
                items.add("\"error_message\":${it.intoSerializedObject()}")
            }
            return "{" + items.joinToString(",") + "}"
        }
    }

    
    /**
     * Wraps a mutable list of file entries so it can be a field of DataDirectoryInfoObjectItem and
     * still serialize as a bare list rather than an object with an items key.
     */
    @Serializable(with=DataDirectoryInfoObjectItemFiles.Serializer::class)
    data class DataDirectoryInfoObjectItemFiles(
        var items: MutableList<DataDirectoryInfoObjectItemFilesItem> = mutableListOf()
    ) : ObjectSerialize {
        /**
         * Encoding hands value.items straight to a list serializer of the item type. Decoding
         * copies the decoded list with toMutableList, so add, remove and set keep working on a
         * deserialized instance.
         */
        object Serializer : KSerializer<DataDirectoryInfoObjectItemFiles> {
            @OptIn(ExperimentalSerializationApi::class)
            override val descriptor: SerialDescriptor = listSerialDescriptor(String.serializer().descriptor)
            override fun serialize(encoder: Encoder, value: DataDirectoryInfoObjectItemFiles) = encoder.encodeSerializableValue(ListSerializer(DataDirectoryInfoObjectItemFilesItem.serializer()), value.items)
            override fun deserialize(decoder: Decoder): DataDirectoryInfoObjectItemFiles =
                DataDirectoryInfoObjectItemFiles(
                    decoder.decodeSerializableValue(ListSerializer(DataDirectoryInfoObjectItemFilesItem.serializer())).toMutableList())
        }
        /**
         * DataDirectoryInfoObjectItem reads this to decide whether to emit its files key at all.
         */
        val size: Int
            get() = items.size

        fun add(element: DataDirectoryInfoObjectItemFilesItem): Boolean =
            items.add(element)

        fun addAll(elements: Collection<DataDirectoryInfoObjectItemFilesItem>): Boolean =
            items.addAll(elements)

        fun clear() =
            items.clear()

        /**
         * Builds a JSON-style array by appending each item's rendering in list order. An empty
         * list yields [], and two items yield [{…},{…}].
         */
        override fun intoSerializedObject(): String {
            val numElements = items.size
            var acc = "["
            items.forEachIndexed { i: Int, item: DataDirectoryInfoObjectItemFilesItem ->
                acc += item.intoSerializedObject()
                // Puts a comma after every item except the last, so a trailing comma never
                // appears. With numElements 2, index 0 adds a comma and index 1 does not.
                if (i + 1 != numElements) {
                    acc += ","
                }
            }
            acc += "]"
            return acc
        }

        fun remove(element: DataDirectoryInfoObjectItemFilesItem): Boolean =
            items.remove(element)

        fun removeAll(elements: Collection<DataDirectoryInfoObjectItemFilesItem>): Boolean =
            items.removeAll(elements)

        fun removeAt(index: Int): DataDirectoryInfoObjectItemFilesItem =
            items.removeAt(index)

        operator fun set(index: Int, element: DataDirectoryInfoObjectItemFilesItem): DataDirectoryInfoObjectItemFilesItem =
            items.set(index, element)
    }

    /**
     * Describes one data directory together with the files found in it. The scalar fields follow
     * the same null-means-absent rule as the file item, and files defaults to an empty wrapper
     * rather than null.
     */
    @Serializable
    data class DataDirectoryInfoObjectItem(
        var dirName: String? = null,
        var dirExists: Boolean? = null,
        var dirCreated: Int? = null,
        var dirModified: Int? = null,
        var fileCount: Int? = null,
        var errorMessage: String? = null,
        var files: DataDirectoryInfoObjectItemFiles = DataDirectoryInfoObjectItemFiles()
    ) : ObjectSerialize {
        /**
         * Adds keys in the order dir_name, dir_exists, dir_created, dir_modified, file_count,
         * error_message, files, and skips each null field.
         */
        override fun intoSerializedObject(): String {
            val items = mutableListOf<String>()
            this.dirName?.let {
                items.add("\"dir_name\":${it.intoSerializedObject()}")
            }
            this.dirExists?.let {
                items.add("\"dir_exists\":${it.intoSerializedObject()}")
            }
            this.dirCreated?.let {
                items.add("\"dir_created\":${it.intoSerializedObject()}")
            }
            this.dirModified?.let {
                items.add("\"dir_modified\":${it.intoSerializedObject()}")
            }
            this.fileCount?.let {
                items.add("\"file_count\":${it.intoSerializedObject()}")
            }
            this.errorMessage?.let {
                items.add("\"error_message\":${it.intoSerializedObject()}")
            }
            // An empty file list is left out entirely instead of being written as "files":[]. As a
            // result, a directory with no recorded files serializes the same way as one whose
            // files were never set.
            if (files.size > 0) {
                items.add("\"files\":${files.intoSerializedObject()}")
            }
            return "{" + items.joinToString(",") + "}"
        }
    }

    /**
     * The top-level value recorded into dataDirectoryInfo, a list of directory entries that
     * serializes as a bare list through its Serializer.
     */
    @Serializable(with=DataDirectoryInfoObject.Serializer::class)
    data class DataDirectoryInfoObject(
        var items: MutableList<DataDirectoryInfoObjectItem> = mutableListOf()
    ) : ObjectSerialize {
        /**
         * Uses the same wrapper pattern as the file list. The value is written as a plain list of
         * DataDirectoryInfoObjectItem, and decoding copies it into a mutable list.
         */
        object Serializer : KSerializer<DataDirectoryInfoObject> {
            @OptIn(ExperimentalSerializationApi::class)
            override val descriptor: SerialDescriptor = listSerialDescriptor(String.serializer().descriptor)
            override fun serialize(encoder: Encoder, value: DataDirectoryInfoObject) = encoder.encodeSerializableValue(ListSerializer(DataDirectoryInfoObjectItem.serializer()), value.items)
            override fun deserialize(decoder: Decoder): DataDirectoryInfoObject =
                DataDirectoryInfoObject(
                    decoder.decodeSerializableValue(ListSerializer(DataDirectoryInfoObjectItem.serializer())).toMutableList())
        }
        val size: Int
            get() = items.size

        fun add(element: DataDirectoryInfoObjectItem): Boolean =
            items.add(element)

        fun addAll(elements: Collection<DataDirectoryInfoObjectItem>): Boolean =
            items.addAll(elements)

        fun clear() =
            items.clear()

        /**
         * Gives the same output shape as the loop in the file list. joinToString places commas
         * only between elements, so an empty list gives [] and one directory gives [{…}].
         */
        override fun intoSerializedObject(): String {
            return "[" + items.joinToString(",") { it.intoSerializedObject() } + "]"
        }

        fun remove(element: DataDirectoryInfoObjectItem): Boolean =
            items.remove(element)

        fun removeAll(elements: Collection<DataDirectoryInfoObjectItem>): Boolean =
            items.removeAll(elements)

        fun removeAt(index: Int): DataDirectoryInfoObjectItem =
            items.removeAt(index)

        operator fun set(index: Int, element: DataDirectoryInfoObjectItem): DataDirectoryInfoObjectItem =
            items.set(index, element)
    }

    
    /**
     * Information about the data directory of the application using Glean.
     */
    @get:JvmName("dataDirectoryInfo")
    val dataDirectoryInfo: ObjectMetricType<DataDirectoryInfoObject> by lazy {
        // This is the only metric in the object sent in both the health and metrics pings. Its
        // PING lifetime ties the stored value to ping submission, and the lazy delegate creates
        // the handle on first access.
        ObjectMetricType(
            CommonMetricData(
                category = "glean.health",
                name = "data_directory_info",
                sendInPings = listOf("health", "metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
            ))
    }

    /**
     * The exception state of the Glean system.
     */
    @get:JvmName("exceptionState")
    val exceptionState: StringMetricType by lazy {
        // A single string value stored under glean.health.exception_state and sent only in the
        // health ping.
        StringMetricType(
            CommonMetricData(
                category = "glean.health",
                name = "exception_state",
                sendInPings = listOf("health"),
                lifetime = Lifetime.PING,
                disabled = false,
            ))
    }

    // `GleanHealth.file_read_error`'s data is only ever stored into its `CounterMetricType`
    // labeled metric submetrics
    private val fileReadErrorLabel: CounterMetricType = CounterMetricType(
        CommonMetricData(
            category = "glean.health",
            name = "file_read_error",
            sendInPings = listOf("health"),
            lifetime = Lifetime.PING,
            disabled = false,
        ))

    /**
     * Counts errors encountered when reading files, labeled by the kind of error.
     * Possible `label` values:
     * "c0ffee-in-file", "file-not-found", "io", "parse", "permission-denied"
     */
    val fileReadError: LabeledMetricType<CounterMetricType> by lazy {
        // Combines the eagerly built fileReadErrorLabel counter with a fixed set of five labels.
        // The labeled metric and its counter share the category, name, lifetime and ping list, so
        // both point at the same glean.health.file_read_error data.
        LabeledMetricType(
            disabled = false,
            category = "glean.health",
            lifetime = Lifetime.PING,
            name = "file_read_error",
            sendInPings = listOf("health"),
            subMetric = fileReadErrorLabel,
            labels = setOf(
                "c0ffee-in-file",
                "file-not-found",
                "io",
                "parse",
                "permission-denied"
            )
        )
    }

    // `GleanHealth.file_write_error`'s data is only ever stored into its `CounterMetricType`
    // labeled metric submetrics
    private val fileWriteErrorLabel: CounterMetricType = CounterMetricType(
        CommonMetricData(
            category = "glean.health",
            name = "file_write_error",
            sendInPings = listOf("health"),
            lifetime = Lifetime.PING,
            disabled = false,
        ))

    /**
     * Counts errors encountered when writing files, labeled by the kind of error.
     * Possible `label` values:
     * "io", "not-found", "permission-denied"
     */
    val fileWriteError: LabeledMetricType<CounterMetricType> by lazy {
        // Mirrors fileReadError for write failures, with its own private counter and a smaller
        // label set of io, not-found and permission-denied. Any change to the name, lifetime or
        // pings here has to match the fields of fileWriteErrorLabel.
        LabeledMetricType(
            disabled = false,
            category = "glean.health",
            lifetime = Lifetime.PING,
            name = "file_write_error",
            sendInPings = listOf("health"),
            subMetric = fileWriteErrorLabel,
            labels = setOf(
                "io",
                "not-found",
                "permission-denied"
            )
        )
    }

    /**
     * Counts how often Glean is initialized.
     */
    @get:JvmName("initCount")
    val initCount: CounterMetricType by lazy {
        // This counter uses Lifetime.USER, unlike the PING lifetime of the other metrics in this
        // object, so its count is not tied to a single health ping.
        CounterMetricType(
            CommonMetricData(
                category = "glean.health",
                name = "init_count",
                sendInPings = listOf("health"),
                lifetime = Lifetime.USER,
                disabled = false,
            ))
    }

    /**
     * The client id recovered by the Glean SDK.
     */
    @get:JvmName("recoveredClientId")
    val recoveredClientId: UuidMetricType by lazy {
        // Holds a UUID under glean.health.recovered_client_id and is sent only in the health ping
        // with a PING lifetime, like most metrics in this object.
        UuidMetricType(
            CommonMetricData(
                category = "glean.health",
                name = "recovered_client_id",
                sendInPings = listOf("health"),
                lifetime = Lifetime.PING,
                disabled = false,
            ))
    }
}
