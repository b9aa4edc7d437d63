// Stand-in for androidx.room room-runtime (AAR not usable here): knows the observed tables; nothing here observes them.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

class InvalidationTracker(
    private val database: RoomDatabase,
    private val shadowTablesMap: Map<String, String>,
    private val viewTables: Map<String, Set<String>>,
    vararg tableNames: String
) {
    val tableNames: List<String> = tableNames.toList()

    internal fun internalInit(db: SupportSQLiteDatabase) {}
}
