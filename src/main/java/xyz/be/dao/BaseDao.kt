/*
 * Generic insert methods that Room implements for each DAO subclass in this package.
 */
package xyz.be.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

abstract class BaseDao<in T> {
    /**
     * REPLACE overwrites a row whose primary key already exists instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(user: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(users: List<T>)
}
