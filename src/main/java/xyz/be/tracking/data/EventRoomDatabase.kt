/*
 * Process-wide Room database for events, created lazily once and shared by every caller of
 * getDatabase.
 */
package xyz.be.tracking.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventEntity::class], version = 1, exportSchema = false)
abstract class EventRoomDatabase : RoomDatabase() {

    abstract fun getEventDao(): EventDao

    companion object {
        /**
         * Volatile so other threads see the built instance without taking the lock.
         */
        @Volatile
        private var instance: EventRoomDatabase? = null

        fun getDatabase(context: Context): EventRoomDatabase =
            instance ?: synchronized(this) { // prevent multiple threads from creation
                // Rechecked under the lock in case another thread built it meanwhile; the
                // application context keeps the database from holding an Activity.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    EventRoomDatabase::class.java,
                    "be_event_database.db"
                )
                    .build()
                    .also { instance = it }
            }
    }
}
