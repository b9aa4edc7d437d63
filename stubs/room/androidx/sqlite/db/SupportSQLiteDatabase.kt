// Stand-in for androidx.sqlite (AAR not usable here): the database interface Room code talks to.
package androidx.sqlite.db

import android.database.Cursor

interface SupportSQLiteDatabase {
    val version: Int
    fun execSQL(sql: String)
    fun execSQL(sql: String, bindArgs: Array<out Any?>)
    fun query(query: String): Cursor
    fun query(query: String, bindArgs: Array<out Any?>): Cursor
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
    fun inTransaction(): Boolean
    fun close()
}
