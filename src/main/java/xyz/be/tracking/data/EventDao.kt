/*
 * Room queries over the events table for storing events, reading the oldest in batches, deleting
 * them by id and counting rows.
 */
package xyz.be.tracking.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EventDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(event: EventEntity)

    /**
     * Oldest events first, at most limit rows.
     */
    @Query("SELECT * FROM events ORDER BY event_time ASC LIMIT :limit")
    fun getEvents(limit: Int): List<EventEntity>

    @Query("DELETE FROM events WHERE id IN (:idList)")
    fun delete(idList: List<Long>): Int

    @Query("SELECT COUNT(id) FROM events")
    fun getEventCount(): Int
}
