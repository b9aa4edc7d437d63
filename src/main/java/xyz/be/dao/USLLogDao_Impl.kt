/*
 * Stores USLLog rows (id, event, time) with the same nullif and INSERT OR REPLACE pattern, reads
 * back the whole table, and clears it with one DELETE inside a transaction.
 */
package xyz.be.dao

import androidx.room.RoomDatabase
import xyz.be.model.USLLog

class USLLogDao_Impl(private val db: RoomDatabase) : USLLogDao() {

    override fun insert(user: USLLog) = db.write {
        db.execSQL(
            "INSERT OR REPLACE INTO `USLLog` (`id`,`event`,`time`) VALUES (nullif(?, 0),?,?)",
            arrayOf<Any?>(user.id, user.event, user.time)
        )
    }

    override fun insert(users: List<USLLog>) = db.write { users.forEach { insert(it) } }

    /**
     * Reads every row with no ORDER BY, so rows come in whatever order the database returns; an
     * empty table yields an empty list.
     */
    override fun getItems(): List<USLLog>? = db.query("SELECT * FROM USLLog", emptyArray()).use { c ->
        generateSequence {
            // time may be NULL, so isNull is checked first and a NULL becomes a Kotlin null
            // without calling getString.
            if (c.moveToNext()) USLLog(
                c.getLong(c.getColumnIndexOrThrow("id")),
                c.getString(c.getColumnIndexOrThrow("event")),
                c.getColumnIndexOrThrow("time").let { if (c.isNull(it)) null else c.getString(it) }
            ) else null
        }.toList()
    }

    override fun delete() = db.write { db.execSQL("DELETE FROM USLLog", emptyArray()) }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
