package unnamed

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

// Fallback implementations: executing the statement is not supported and the support check reports false.
internal object SqliteStubs {
    /**
     * Always throws UnsupportedOperationException, whatever SQL or arguments are passed.
     */
    fun execSql(database: SupportSQLiteDatabase, sql : String, @SuppressLint("ArrayReturn") bindArgs: Array<Any?>?) : Unit = throw UnsupportedOperationException()
    /**
     * Reports no open transaction for any database.
     */
    fun inTransaction(database: SupportSQLiteDatabase) : Boolean = false
}
