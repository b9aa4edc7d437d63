// Stand-in for androidx.sqlite (AAR not usable here): opens a database through a Callback.
package androidx.sqlite.db

import android.content.Context

/**
 * Opens a database through a Callback and a built Configuration, but lacks members androidx.sqlite
 * has, such as Callback.onCorruption and the no-backup and data-loss-recovery Configuration flags.
 */
interface SupportSQLiteOpenHelper {
    val writableDatabase: SupportSQLiteDatabase
    val readableDatabase: SupportSQLiteDatabase
    fun close()

    abstract class Callback(@JvmField val version: Int) {
        open fun onConfigure(db: SupportSQLiteDatabase) {}
        abstract fun onCreate(db: SupportSQLiteDatabase)
        abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)
        open fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            throw android.database.sqlite.SQLiteException("Can't downgrade database from version $oldVersion to $newVersion")
        }
        open fun onOpen(db: SupportSQLiteDatabase) {}
    }

    class Configuration(
        @JvmField val context: Context,
        @JvmField val name: String?,
        @JvmField val callback: Callback
    ) {
        class Builder(private val context: Context) {
            private var name: String? = null
            private var callback: Callback? = null
            fun name(name: String?) = apply { this.name = name }
            fun callback(callback: Callback) = apply { this.callback = callback }
            fun build() = Configuration(context, name, requireNotNull(callback) { "Must set a callback" })
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder(context)
        }
    }

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }
}
