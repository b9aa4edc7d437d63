/*
 * Runs the event store's SQL directly on the RoomDatabase. insert adds a row, getEvents reads up
 * to a limit of rows with the oldest event_time first, delete removes rows by id and reports how
 * many existed, and getEventCount counts every row.
 */
package xyz.be.tracking.data

import android.database.Cursor
import androidx.room.RoomDatabase

/** What Room generates for [EventDao]. */
class EventDao_Impl(private val db: RoomDatabase) : EventDao {

    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. OR
     * IGNORE skips a row whose insert would break a constraint, such as an id that already exists.
     */
    override fun insert(event: EventEntity) = db.execSQL(
        "INSERT OR IGNORE INTO `events` (`id`,`session_id`,`user_id`,`event_name`,`event_extras`,`event_time`) VALUES (nullif(?, 0),?,?,?,?,?)",
        arrayOf<Any?>(event.id, event.sessionId, event.userId, event.eventName, event.eventExtras, event.eventTime)
    )

    override fun getEvents(limit: Int): List<EventEntity> =
        db.query("SELECT * FROM events ORDER BY event_time ASC LIMIT ?", arrayOf(limit)).use { c ->
            generateSequence { if (c.moveToNext()) c.toEvent() else null }.toList()
        }

    override fun delete(idList: List<Long>): Int {
        // The rows are counted before they are deleted, because afterwards they are gone. For
        // example, ids [3, 4, 9] with only 3 and 9 stored return 2.
        val count = db.query("SELECT COUNT(id) FROM events WHERE id IN (${idList.joinToString(",") { "?" }})", idList.toTypedArray())
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
        db.execSQL("DELETE FROM events WHERE id IN (${idList.joinToString(",") { "?" }})", idList.toTypedArray())
        return count
    }

    override fun getEventCount(): Int = db.query("SELECT COUNT(id) FROM events", emptyArray()).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun Cursor.toEvent() = EventEntity(
        getLong(getColumnIndexOrThrow("id")),
        getString(getColumnIndexOrThrow("session_id")),
        getString(getColumnIndexOrThrow("user_id")),
        getString(getColumnIndexOrThrow("event_name")),
        getString(getColumnIndexOrThrow("event_extras")),
        getLong(getColumnIndexOrThrow("event_time"))
    )
}
