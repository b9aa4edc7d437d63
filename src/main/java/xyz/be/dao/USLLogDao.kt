/*
 * Room DAO that reads every USLLog row in one list and clears the whole table.
 */
package xyz.be.dao

import androidx.room.Dao
import androidx.room.Query
import xyz.be.model.USLLog

@Dao
abstract class USLLogDao : BaseDao<USLLog>() {
    @Query("SELECT * FROM USLLog")
    abstract fun getItems(): List<USLLog>?

    @Query("DELETE FROM USLLog")
    abstract fun delete()
}
