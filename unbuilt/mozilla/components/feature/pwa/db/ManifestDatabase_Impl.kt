/*
 * Sets up the SQLite schema for the single `manifests` table through Room's open delegate, checks
 * when the database opens that the stored table still matches the expected columns and indices,
 * and hands out one lazily built ManifestDao_Impl. Room drives the delegate: createAllTables
 * builds a fresh file, onValidateSchema compares the stored shape with the expected one, and
 * onOpen starts change tracking. The identity hash written to room_master_table is the same string
 * as the first hash given to the delegate, so the two must change together. No auto migrations or
 * auto-migration specs are registered.
 */
package mozilla.components.feature.pwa.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ManifestDatabase_Impl : ManifestDatabase() {
  /**
   * The DAO is built on the first manifestDao() call and then reused for every later call; it
   * holds this database so it can run its statements through it.
   */
  private val _manifestDao: Lazy<ManifestDao> = lazy {
    ManifestDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Whenever the schema below changes, the hash given here and the one inserted in
    // createAllTables must both be updated, or the stored identity will no longer match.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "eb8c34cf7bcaf5f84bf0c3b407c8061a", "b21f2e185e42e3a91043e561657d7e66") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Because start_url is the primary key, the DAO's INSERT OR REPLACE overwrites any row
        // that has the same start URL. Scope is the only column that may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `manifests` (`manifest` TEXT NOT NULL, `start_url` TEXT NOT NULL, `scope` TEXT, `has_share_targets` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `used_at` INTEGER NOT NULL, PRIMARY KEY(`start_url`))")
        // These two indices must match the entries in _indicesManifests below; otherwise
        // onValidateSchema reports the table as different.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_manifests_scope` ON `manifests` (`scope`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_manifests_has_share_targets` ON `manifests` (`has_share_targets`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb8c34cf7bcaf5f84bf0c3b407c8061a')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the manifests table is dropped, so room_master_table keeps its row.
        connection.execSQL("DROP TABLE IF EXISTS `manifests`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Tracking starts on every open so that observers of "manifests" are told about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsManifests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type, notNull, primary-key position, default value and
        // origin. start_url alone has position 1 because it is the only key column; every other
        // column uses 0.
        _columnsManifests.put("manifest", TableInfo.Column("manifest", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsManifests.put("start_url", TableInfo.Column("start_url", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsManifests.put("scope", TableInfo.Column("scope", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsManifests.put("has_share_targets", TableInfo.Column("has_share_targets", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManifests.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsManifests.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsManifests.put("used_at", TableInfo.Column("used_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysManifests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesManifests: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesManifests.add(TableInfo.Index("index_manifests_scope", false, listOf("scope"),
            listOf("ASC")))
        _indicesManifests.add(TableInfo.Index("index_manifests_has_share_targets", false,
            listOf("has_share_targets"), listOf("ASC")))
        val _infoManifests: TableInfo = TableInfo("manifests", _columnsManifests, _foreignKeysManifests,
            _indicesManifests)
        // The live table is read from the connection and compared as a whole, including columns,
        // foreign keys and indices. Any difference returns a failure whose message shows both the
        // expected and the found descriptions.
        val _existingManifests: TableInfo = read(connection, "manifests")
        if (!_infoManifests.equals(_existingManifests)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |manifests(mozilla.components.feature.pwa.db.ManifestEntity).
              | Expected:
              |""".trimMargin() + _infoManifests + """
              |
              | Found:
              |""".trimMargin() + _existingManifests)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps are empty because there are no shadow tables or views, so only "manifests" is
    // watched.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "manifests")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // ManifestDao_Impl declares no required converters, so its entry is an empty list.
    _typeConvertersMap.put(ManifestDao::class, ManifestDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<@JvmSuppressWildcards Migration> {
    // With no auto migrations listed, version changes must be handled by migrations supplied
    // somewhere other than this class.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun manifestDao(): ManifestDao = _manifestDao.value
}
