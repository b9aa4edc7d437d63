/*
 * Room DAO for the User table, which is read as a single row.
 */
package xyz.be.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import xyz.be.model.User

@Dao
abstract class UserDao : BaseDao<User>() {
    @Query("SELECT * FROM User")
    abstract fun getUser(): User?

    @Query("DELETE FROM User")
    abstract fun delete()

    /**
     * Goes through the inherited REPLACE insert, so a User with an existing key is overwritten.
     */
    fun save(user: User) {
        insert(user)
    }

    /**
     * Changes only rows whose primary key matches and never inserts.
     */
    @Update
    abstract fun update(user: User)
}
