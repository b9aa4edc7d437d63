/*
 * Builds the events database by hand. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops and opens the single events table at schema version 1. getEventDao hands out one
 * lazily built EventDao_Impl over this database, and the invalidation tracker covers only the
 * events table.
 */
package xyz.be.tracking.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** What Room generates for [EventRoomDatabase] (no annotation processor runs in this build), as DriverDatabase_Impl is for DriverDatabase. */
class EventRoomDatabase_Impl : EventRoomDatabase() {

    /**
     * by lazy builds the DAO on first use and returns the same instance afterwards.
     */
    private val eventDaoImpl: EventDao by lazy { EventDao_Impl(this) }

    override fun getEventDao(): EventDao = eventDaoImpl

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(0), HashMap(0), "events")

    override fun clearAllTables() = execSQL("DELETE FROM `events`", emptyArray())

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's version 1, together with the two identity hashes passed after it, is what
        // RoomOpenHelper checks against an existing database file.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(database: SupportSQLiteDatabase) = database.execSQL(CREATE_EVENTS)
            override fun dropAllTables(database: SupportSQLiteDatabase) = database.execSQL("DROP TABLE IF EXISTS `events`")
            override fun onCreate(database: SupportSQLiteDatabase) {}
            override fun onOpen(database: SupportSQLiteDatabase) {
                // Stores the opened database in mDatabase first, then starts the invalidation
                // tracker on it.
                mDatabase = database
                internalInitInvalidationTracker(database)
            }
        }, "57df0944f0d738079455eb8187177e98", "57df0944f0d738079455eb8187177e98")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build()
        )
    }

    private companion object {
        /**
         * The column order and NOT NULL rules here must agree with the insert statement and the
         * cursor reads in EventDao_Impl.
         */
        const val CREATE_EVENTS = "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `event_extras` TEXT NOT NULL, `event_time` INTEGER NOT NULL)"
    }
}
