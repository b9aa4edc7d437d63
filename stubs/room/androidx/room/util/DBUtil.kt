// Stand-in for androidx.room room-runtime (AAR not usable here): schema helpers used by generated code.
package androidx.room.util

import androidx.sqlite.db.SupportSQLiteDatabase

object DBUtil {
    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        val triggers = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        triggers.filter { it.startsWith("room_fts_content_sync_") }
            .forEach { db.execSQL("DROP TRIGGER IF EXISTS $it") }
    }
}
