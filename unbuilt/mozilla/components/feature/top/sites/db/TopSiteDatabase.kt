/*
 * Abstract Room database type whose schema, DAO wiring and open hooks come from
 * `TopSiteDatabase_Impl`.
 */
package mozilla.components.feature.top.sites.db

import androidx.room.RoomDatabase

public abstract class TopSiteDatabase : RoomDatabase() {
  public companion object
}
