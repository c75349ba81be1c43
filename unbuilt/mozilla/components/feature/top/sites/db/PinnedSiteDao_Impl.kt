/*
 * Room data-access implementation for the `top_sites` table that keeps the owning database and
 * three prepared statement adapters. Insert adds a row with all five columns, delete removes a row
 * matched by `id`, and update rewrites every column of the row matched by `id`.
 * `TopSiteDatabase_Impl` builds one instance lazily and passes itself in, so the DAO and the
 * database share one `RoomDatabase`.
 */
package mozilla.components.feature.top.sites.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = "CAST_NEVER_SUCCEEDS")
public class PinnedSiteDao_Impl(
  __db: RoomDatabase,
) : PinnedSiteDao {
  val __db: RoomDatabase

  val __insertAdapterOfPinnedSiteEntity: EntityInsertAdapter<PinnedSiteEntity>

  val __deleteAdapterOfPinnedSiteEntity: EntityDeleteOrUpdateAdapter<PinnedSiteEntity>

  val __updateAdapterOfPinnedSiteEntity: EntityDeleteOrUpdateAdapter<PinnedSiteEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPinnedSiteEntity = object : EntityInsertAdapter<PinnedSiteEntity>() {
      // OR ABORT makes a constraint conflict, such as a duplicate `id`, abort the statement with
      // an error instead of replacing the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `top_sites` (`id`,`title`,`url`,`is_default`,`created_at`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PinnedSiteEntity) {
        throw NullPointerException()
      }
    }
    this.__deleteAdapterOfPinnedSiteEntity = object : EntityDeleteOrUpdateAdapter<PinnedSiteEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `top_sites` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PinnedSiteEntity) {
        throw NullPointerException()
      }
    }
    this.__updateAdapterOfPinnedSiteEntity = object : EntityDeleteOrUpdateAdapter<PinnedSiteEntity>() {
      // `id` is bound twice, once in SET and once in WHERE, so the row is found by its current id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `top_sites` SET `id` = ?,`title` = ?,`url` = ?,`is_default` = ?,`created_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PinnedSiteEntity) {
        throw NullPointerException()
      }
    }
  }

  @Suppress(names = ["UNCHECKED_CAST", "REDUNDANT_PROJECTION"])
  public companion object {
    /**
     * An empty list means this DAO needs no type converters; `TopSiteDatabase_Impl` registers it
     * under `PinnedSiteDao`.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
