// Stand-in for androidx.room room-runtime (AAR not usable here): hook for generated auto-migrations.
package androidx.room.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface AutoMigrationSpec {
    fun onPostMigrate(db: SupportSQLiteDatabase) {}
}
