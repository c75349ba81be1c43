/*
 * Reports progress for a model of the given type, carrying ten fields that fromList reads by index
 * and toList writes in the same order; equality uses GeckoPigeonUtils.deepEquals on those lists
 * and hashing uses the list's hashCode.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class MlProgressData (
  val modelType: String,
  val progress: Double,
  val type: MlProgressType,
  val status: MlProgressStatus,
  val totalLoaded: Long,
  val currentLoaded: Long,
  val total: Long,
  val units: String,
  val ok: Boolean,
  val id: String? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): MlProgressData {
      val modelType = pigeonVar_list[0] as String
      // Slot 1 must already be a Double, so a Long or Int there fails the cast instead of being
      // converted.
      val progress = pigeonVar_list[1] as Double
      val type = pigeonVar_list[2] as MlProgressType
      val status = pigeonVar_list[3] as MlProgressStatus
      val totalLoaded = pigeonVar_list[4] as Long
      val currentLoaded = pigeonVar_list[5] as Long
      val total = pigeonVar_list[6] as Long
      val units = pigeonVar_list[7] as String
      val ok = pigeonVar_list[8] as Boolean
      // Only id, the last slot, may be null; every other slot throws on null.
      val id = pigeonVar_list[9] as String?
      return MlProgressData(modelType, progress, type, status, totalLoaded, currentLoaded, total, units, ok, id)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      modelType,
      progress,
      type,
      status,
      totalLoaded,
      currentLoaded,
      total,
      units,
      ok,
      id,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is MlProgressData) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
