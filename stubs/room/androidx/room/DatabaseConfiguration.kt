// Stand-in for androidx.room room-runtime (AAR not usable here): what the builder hands a database.
package androidx.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory,
    @JvmField val callbacks: List<RoomDatabase.Callback>?,
    @JvmField val requireMigration: Boolean
)
