/*
 * Reads RidePath rows in id order, either for one engagement or from an upload index onward, and
 * can clear the whole table.
 */
package xyz.be.dao

import androidx.room.Dao
import androidx.room.Query
import xyz.be.model.RidePath

@Dao
abstract class RidePathDao : BaseDao<RidePath>() {
    /**
     * Returns the highest-id row for the engagement whose id is at least indexUploaded, or null if
     * there is none; the default -1 lets any non-negative id match.
     */
    @Query("SELECT * FROM RidePath WHERE engagementId = :engagementId AND id >= :indexUploaded ORDER BY id DESC LIMIT 1")
    abstract fun getLastItem(engagementId: Int, indexUploaded: Long = -1L): RidePath?

    @Query("SELECT * FROM RidePath WHERE id >= :indexUploaded ORDER BY id ASC")
    abstract fun getItemsToUpload(indexUploaded: Long): List<RidePath>?

    @Query("SELECT * FROM RidePath WHERE engagementId = :engagementId ORDER BY id ASC")
    abstract fun getAllItems(engagementId: Int): List<RidePath>?

    @Query("DELETE FROM RidePath")
    abstract fun deleteAll()
}
