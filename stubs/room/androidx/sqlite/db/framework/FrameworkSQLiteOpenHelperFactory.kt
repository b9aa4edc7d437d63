// Stand-in for androidx.sqlite-framework (AAR not usable here): the Support API on android.database.sqlite.
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class FrameworkSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelper(configuration)
}

private class FrameworkSQLiteDatabase(private val db: SQLiteDatabase) : SupportSQLiteDatabase {
    override val version: Int get() = db.version
    override fun execSQL(sql: String) = db.execSQL(sql)
    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = db.execSQL(sql, bindArgs)
    override fun query(query: String): Cursor = db.rawQuery(query, null)
    /**
     * The library binds each argument by type; here each becomes its toString text, so numbers
     * bind as strings.
     */
    override fun query(query: String, bindArgs: Array<out Any?>): Cursor =
        db.rawQuery(query, bindArgs.map { it?.toString() }.toTypedArray())
    override fun beginTransaction() = db.beginTransaction()
    override fun setTransactionSuccessful() = db.setTransactionSuccessful()
    override fun endTransaction() = db.endTransaction()
    override fun inTransaction() = db.inTransaction()
    override fun close() = db.close()
}

private class FrameworkSQLiteOpenHelper(
    configuration: SupportSQLiteOpenHelper.Configuration
) : SupportSQLiteOpenHelper {
    private val callback = configuration.callback
    private var wrapped: FrameworkSQLiteDatabase? = null

    /**
     * Room makes a new wrapper when the helper hands back a different SQLiteDatabase; this stub
     * keeps the first one until close.
     */
    private fun wrap(db: SQLiteDatabase) = wrapped ?: FrameworkSQLiteDatabase(db).also { wrapped = it }

    private val helper = object : SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
        override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(wrap(db))
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(wrap(db))
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(wrap(db), oldVersion, newVersion)
        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onDowngrade(wrap(db), oldVersion, newVersion)
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(wrap(db))
    }

    override val writableDatabase: SupportSQLiteDatabase get() = wrap(helper.writableDatabase)
    override val readableDatabase: SupportSQLiteDatabase get() = wrap(helper.readableDatabase)
    override fun close() {
        helper.close()
        wrapped = null
    }
}
