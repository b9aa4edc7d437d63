/*
 * Stores Api rows with INSERT OR REPLACE inside a transaction, and nullif turns an id of 0 into
 * NULL. The list overload runs each single insert inside one outer transaction, so an exception on
 * any item rolls back the whole batch.
 */
package xyz.be.dao

import androidx.room.RoomDatabase
import xyz.be.model.Api

class ApiLogDao_Impl(private val db: RoomDatabase) : ApiLogDao() {

    override fun insert(user: Api) = db.write {
        db.execSQL(
            "INSERT OR REPLACE INTO `Api` (`id`,`url`,`params`,`result`,`time`) VALUES (nullif(?, 0),?,?,?,?)",
            arrayOf<Any?>(user.id, user.url, user.params, user.result, user.time)
        )
    }

    override fun insert(users: List<Api>) = db.write { users.forEach { insert(it) } }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
