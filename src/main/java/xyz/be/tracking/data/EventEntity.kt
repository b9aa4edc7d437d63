/*
 * Room row for one stored event; the table and column names here must match the SQL in EventDao.
 */
package xyz.be.tracking.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    @ColumnInfo(name = "session_id")
    val sessionId: String,

    @ColumnInfo(name = "user_id")
    val userId: String,

    @ColumnInfo(name = "event_name")
    val eventName: String,

    @ColumnInfo(name = "event_extras")
    val eventExtras: String,

    @ColumnInfo(name = "event_time")
    val eventTime: Long
)
