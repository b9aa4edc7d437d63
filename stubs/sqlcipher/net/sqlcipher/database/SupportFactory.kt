// Stand-in for SQLCipher's SupportFactory (its native library is not on this host): hands on to the framework SQLite helper, so the database file is not encrypted here.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory @JvmOverloads constructor(private val passphrase: ByteArray, private val clearPassphrase: Boolean = true) :
    SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val helper = FrameworkSQLiteOpenHelperFactory().create(configuration)
        if (clearPassphrase) passphrase.fill(0)
        return helper
    }
}
