// Stand-in for androidx.room room-runtime (AAR not usable here): a database that reports each query to its query callback.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

class QueryInterceptorDatabase(
    val delegate: SupportSQLiteDatabase,
    private val queryCallback: RoomDatabase.QueryCallback
) {
    companion object {
        /** Reports an intercepted query with its bind arguments to the database's callback. */
        @JvmStatic
        fun j(database: QueryInterceptorDatabase, query: SupportSQLiteQuery, program: QueryInterceptorProgram) {
            database.queryCallback.onQuery(query.sql, program.bindArgsCache)
        }
    }
}
