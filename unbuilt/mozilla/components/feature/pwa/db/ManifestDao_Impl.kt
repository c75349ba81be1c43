package mozilla.components.feature.pwa.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import mozilla.components.concept.engine.manifest.WebAppManifest

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated("androidx.room.RoomProcessor")
public class ManifestDao_Impl(
  __db: RoomDatabase,
) : ManifestDao {
  public val __manifestConverter: ManifestConverter = ManifestConverter()

  public val __db: RoomDatabase

  public val __insertAdapterOfManifestEntity: EntityInsertAdapter<ManifestEntity>

  public val __updateAdapterOfManifestEntity: EntityDeleteOrUpdateAdapter<ManifestEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfManifestEntity = object : EntityInsertAdapter<ManifestEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `manifests` (`manifest`,`start_url`,`scope`,`has_share_targets`,`created_at`,`updated_at`,`used_at`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ManifestEntity) {
        statement.bindText(1, __manifestConverter.toJsonString(entity.manifest))
        statement.bindText(2, entity.startUrl)
        val _tmpScope: String? = entity.scope
        if (_tmpScope == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpScope)
        }
        statement.bindLong(4, entity.hasShareTargets.toLong())
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.usedAt)
      }
    }
    this.__updateAdapterOfManifestEntity = object : EntityDeleteOrUpdateAdapter<ManifestEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `manifests` SET `manifest` = ?,`start_url` = ?,`scope` = ?,`has_share_targets` = ?,`created_at` = ?,`updated_at` = ?,`used_at` = ? WHERE `start_url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ManifestEntity) {
        statement.bindText(1, __manifestConverter.toJsonString(entity.manifest))
        statement.bindText(2, entity.startUrl)
        val _tmpScope: String? = entity.scope
        if (_tmpScope == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpScope)
        }
        statement.bindLong(4, entity.hasShareTargets.toLong())
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.usedAt)
        statement.bindText(8, entity.startUrl)
      }
    }
  }

  public override fun insertManifest(manifest: ManifestEntity): Long = performBlocking(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfManifestEntity.insertAndReturnId(_connection, manifest)
    _result
  }

  public override fun updateManifest(manifest: ManifestEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __updateAdapterOfManifestEntity.handle(_connection, manifest)
  }

  public override fun getManifest(startUrl: String): ManifestEntity? {
    val _sql: String = "SELECT * from manifests WHERE start_url = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, startUrl)
        val _columnIndexOfManifest: Int = getColumnIndexOrThrow(_stmt, "manifest")
        val _columnIndexOfStartUrl: Int = getColumnIndexOrThrow(_stmt, "start_url")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfHasShareTargets: Int = getColumnIndexOrThrow(_stmt, "has_share_targets")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfUsedAt: Int = getColumnIndexOrThrow(_stmt, "used_at")
        val _result: ManifestEntity?
        if (_stmt.step()) {
          val _tmpManifest: WebAppManifest
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfManifest)
          _tmpManifest = __manifestConverter.fromJsonString(_tmp)
          val _tmpStartUrl: String
          _tmpStartUrl = _stmt.getText(_columnIndexOfStartUrl)
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpHasShareTargets: Int
          _tmpHasShareTargets = _stmt.getLong(_columnIndexOfHasShareTargets).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpUsedAt: Long
          _tmpUsedAt = _stmt.getLong(_columnIndexOfUsedAt)
          _result =
              ManifestEntity(_tmpManifest,_tmpStartUrl,_tmpScope,_tmpHasShareTargets,_tmpCreatedAt,_tmpUpdatedAt,_tmpUsedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRecentShareableManifests(oldestUsedAt: Long): List<ManifestEntity> {
    val _sql: String = """
        |
        |        SELECT * from manifests
        |        WHERE has_share_targets == 1
        |        AND used_at > ?
        |        ORDER BY used_at DESC
        |    
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, oldestUsedAt)
        val _columnIndexOfManifest: Int = getColumnIndexOrThrow(_stmt, "manifest")
        val _columnIndexOfStartUrl: Int = getColumnIndexOrThrow(_stmt, "start_url")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfHasShareTargets: Int = getColumnIndexOrThrow(_stmt, "has_share_targets")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfUsedAt: Int = getColumnIndexOrThrow(_stmt, "used_at")
        val _result: MutableList<ManifestEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ManifestEntity
          val _tmpManifest: WebAppManifest
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfManifest)
          _tmpManifest = __manifestConverter.fromJsonString(_tmp)
          val _tmpStartUrl: String
          _tmpStartUrl = _stmt.getText(_columnIndexOfStartUrl)
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpHasShareTargets: Int
          _tmpHasShareTargets = _stmt.getLong(_columnIndexOfHasShareTargets).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpUsedAt: Long
          _tmpUsedAt = _stmt.getLong(_columnIndexOfUsedAt)
          _item =
              ManifestEntity(_tmpManifest,_tmpStartUrl,_tmpScope,_tmpHasShareTargets,_tmpCreatedAt,_tmpUpdatedAt,_tmpUsedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
