// Stand-in for androidx.room room-runtime (AAR not usable here): creates, checks and migrates the schema.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class RoomOpenHelper(
    private val configuration: DatabaseConfiguration,
    private val delegate: Delegate,
    private val identityHash: String,
    private val legacyHash: String
) : SupportSQLiteOpenHelper.Callback(delegate.version) {

    abstract class Delegate(@JvmField val version: Int) {
        abstract fun dropAllTables(database: SupportSQLiteDatabase)
        abstract fun createAllTables(database: SupportSQLiteDatabase)
        abstract fun onOpen(database: SupportSQLiteDatabase)
        abstract fun onCreate(database: SupportSQLiteDatabase)
        open fun onPreMigrate(database: SupportSQLiteDatabase) {}
        open fun onPostMigrate(database: SupportSQLiteDatabase) {}
        open fun onValidateSchema(database: SupportSQLiteDatabase): ValidationResult = ValidationResult(true, null)
    }

    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)

    override fun onCreate(db: SupportSQLiteDatabase) {
        delegate.createAllTables(db)
        validate(db)
        // As Room does, the new file records the schema's identity hash that onOpen checks.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf(identityHash))
        delegate.onCreate(db)
    }

    /**
     * Room first runs any registered Migration path between the versions; this stub runs none, so
     * a version change either throws or drops and recreates all tables.
     */
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (configuration.requireMigration) {
            throw IllegalStateException("A migration from $oldVersion to $newVersion was required but not found.")
        }
        delegate.dropAllTables(db)
        delegate.createAllTables(db)
    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
        onUpgrade(db, oldVersion, newVersion)

    /**
     * Room validates and writes the hash when room_master_table is absent; here a file without
     * that table fails this query.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        val stored = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1").use {
            if (it.moveToFirst()) it.getString(0) else null
        }
        if (stored != identityHash && stored != legacyHash) {
            throw IllegalStateException(
                "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
            )
        }
        delegate.onOpen(db)
    }

    private fun validate(db: SupportSQLiteDatabase) {
        val result = delegate.onValidateSchema(db)
        if (!result.isValid) {
            throw IllegalStateException("Migration didn't properly handle: ${result.expectedFoundMsg}")
        }
    }

}
