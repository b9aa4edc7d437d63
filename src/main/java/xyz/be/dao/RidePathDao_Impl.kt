/*
 * Persists and reads RidePath points, each tied to an engagementId and ordered by id. Inserts go
 * through the transactional write helper. Reads run plain SELECTs, map each row with toRidePath
 * and close the cursor through use. The indexUploaded argument is an inclusive lower bound on id.
 */
package xyz.be.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import xyz.be.model.RidePath

class RidePathDao_Impl(private val db: RoomDatabase) : RidePathDao() {

    override fun insert(user: RidePath) = db.write {
        // nullif(?, 0) sends NULL instead of a zero id, so a RidePath built with id 0 is not
        // stored under key 0. With OR REPLACE, a row that clashes on a unique key replaces the old
        // row.
        db.execSQL(
            "INSERT OR REPLACE INTO `RidePath` (`id`,`engagementId`,`lat`,`lng`,`time`,`distance`) VALUES (nullif(?, 0),?,?,?,?,?)",
            arrayOf<Any?>(user.id, user.engagementId, user.lat, user.lng, user.time, user.distance)
        )
    }

    override fun insert(users: List<RidePath>) = db.write { users.forEach { insert(it) } }

    /**
     * Returns the newest point of one engagement at or after indexUploaded: it filters on both
     * values, sorts by id descending and takes one row. Example: engagement 7 has ids 4, 8 and 12
     * and indexUploaded is 8, so id 12 is returned; with indexUploaded 13 nothing matches and the
     * result is null.
     */
    override fun getLastItem(engagementId: Int, indexUploaded: Long): RidePath? = db.query(
        "SELECT * FROM RidePath WHERE engagementId = ? AND id >= ? ORDER BY id DESC LIMIT 1",
        arrayOf<Any?>(engagementId, indexUploaded)
    ).use { c -> if (c.moveToFirst()) c.toRidePath() else null }

    /**
     * Returns the points of every engagement with id >= indexUploaded, in ascending id order, with
     * no engagement filter; no match gives an empty list.
     */
    override fun getItemsToUpload(indexUploaded: Long): List<RidePath>? =
        db.query("SELECT * FROM RidePath WHERE id >= ? ORDER BY id ASC", arrayOf(indexUploaded)).readAll()

    /**
     * Returns all points of one engagement, lowest id first, whatever the upload index.
     */
    override fun getAllItems(engagementId: Int): List<RidePath>? =
        db.query("SELECT * FROM RidePath WHERE engagementId = ? ORDER BY id ASC", arrayOf(engagementId)).readAll()

    override fun deleteAll() = db.write { db.execSQL("DELETE FROM RidePath", emptyArray()) }

    /**
     * Starts before the first row; generateSequence stops at the first null, which comes once
     * moveToNext returns false. use closes the cursor even if mapping throws.
     */
    private fun Cursor.readAll() = use { c -> generateSequence { if (c.moveToNext()) c.toRidePath() else null }.toList() }

    /**
     * The arguments are positional, so they must follow RidePath's constructor order: id,
     * engagementId, lat, lng, time, distance. A missing column makes getColumnIndexOrThrow throw.
     */
    private fun Cursor.toRidePath() = RidePath(
        getLong(getColumnIndexOrThrow("id")),
        getInt(getColumnIndexOrThrow("engagementId")),
        getDouble(getColumnIndexOrThrow("lat")),
        getDouble(getColumnIndexOrThrow("lng")),
        getLong(getColumnIndexOrThrow("time")),
        getDouble(getColumnIndexOrThrow("distance"))
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
