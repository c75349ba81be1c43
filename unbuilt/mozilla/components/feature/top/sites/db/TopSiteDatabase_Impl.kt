/*
 * Room database implementation for schema version 3 with a single `top_sites` table. When Room
 * opens the file, it uses the delegate from `createOpenDelegate`. That delegate creates the tables
 * and records the identity hash, drops FTS sync triggers before migrating, starts invalidation
 * tracking on open, and checks that the stored table matches the expected column layout. The DAO
 * is created lazily on first access and receives this database. No type converters, auto-migration
 * specs or auto-migrations are registered.
 */
package mozilla.components.feature.top.sites.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class TopSiteDatabase_Impl : TopSiteDatabase() {
  /**
   * Kotlin's default `lazy` is synchronized, so concurrent first accesses still construct a single
   * DAO.
   */
  val _pinnedSiteDao: Lazy<PinnedSiteDao_Impl> = lazy {
    PinnedSiteDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 3 is the schema version; the first hash string is the same value that `createAllTables`
    // writes into `room_master_table`.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "4c6cae8272b2580de8cb444de31f27d5", "676211c5c7184d6caf8ea98945760f53") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // `id` is the only nullable column, so inserting null lets SQLite assign it; AUTOINCREMENT
        // stops ids of deleted rows from being reused.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `top_sites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single master row on a repeated run instead of failing
        // on its fixed key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c6cae8272b2580de8cb444de31f27d5')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only `top_sites` is dropped; `room_master_table` stays.
        connection.execSQL("DROP TABLE IF EXISTS `top_sites`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text-search sync triggers before migration steps alter tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Invalidation tracking starts on each open, so observers learn of writes to `top_sites`.
        internalInitInvalidationTracker(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTopSites: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, not-null flag, primary-key position and default. Here
        // `id` has position 1 and is nullable, while every other column has 0 and is NOT NULL,
        // matching the CREATE TABLE statement.
        _columnsTopSites.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopSites.put("title", Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopSites.put("url", Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopSites.put("is_default", Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopSites.put("created_at", Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the table must have no foreign keys or indices, so an extra index on the
        // stored table fails validation.
        val _foreignKeysTopSites: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesTopSites: MutableSet<Index> = mutableSetOf()
        val _infoTopSites: TableInfo = TableInfo("top_sites", _columnsTopSites, _foreignKeysTopSites, _indicesTopSites)
        val _existingTopSites: TableInfo = read(connection, "top_sites")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // prints the expected layout followed by the one found.
        if (!_infoTopSites.equals(_existingTopSites)) {
          return ValidationResult(false, """
              |top_sites(mozilla.components.feature.top.sites.db.PinnedSiteEntity).
              | Expected:
              |""".trimMargin() + _infoTopSites + """
              |
              | Found:
              |""".trimMargin() + _existingTopSites)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only `top_sites` is tracked; the empty maps mean there are no FTS shadow tables and no
    // views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "top_sites")
  }

  public override fun clearAllTables() {
    // The `false` argument states that there are no foreign keys to account for, which fits a
    // table that declares none.
    super.performClear(false, "top_sites")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface; the empty list means no converter instances have to be supplied.
    _typeConvertersMap.put(PinnedSiteDao::class, PinnedSiteDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty: no auto-migration spec classes are required.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are produced, so this method contributes none to version upgrades.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}
