/*
 * Declares the Room database over four entities and builds it encrypted through SQLCipher.
 * buildDatabase reads a stored passphrase. On first run it generates 32 random bytes,
 * Base64-encodes them and saves the string into the shared preferences before use, so later builds
 * open the same file with the same key. When no migration path exists for a version change, the
 * builder drops and recreates the tables.
 */
package xyz.be

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import java.security.SecureRandom
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import xyz.be.dao.ApiLogDao
import xyz.be.dao.RidePathDao
import xyz.be.dao.USLLogDao
import xyz.be.dao.UserDao
import xyz.be.model.Api
import xyz.be.model.RidePath
import xyz.be.model.USLLog
import xyz.be.model.User
import xyz.be.share.CommonSharedPref

@Database(
    entities = [
        User::class, RidePath::class, USLLog::class, Api::class
    ],
    exportSchema = false,
    version = 2
)
abstract class DriverDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun ridePathDao(): RidePathDao
    abstract fun uslLogDao(): USLLogDao
    abstract fun apiLogDao(): ApiLogDao

    companion object {
        fun buildDatabase(context: Context, sharedPref: CommonSharedPref): DriverDatabase {
            val builder = Room.databaseBuilder(
                context.applicationContext,
                DriverDatabase::class.java,
                "encrypt_driver_database.db"
            )
                .fallbackToDestructiveMigration()

            // Encrypt database
            val passphrase: String = sharedPref.passphrase ?: run {
                // On API 26 and above the strong SecureRandom is tried first; if it throws, the
                // default SecureRandom fills the bytes instead.
                val bytes: ByteArray = ByteArray(32)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        SecureRandom.getInstanceStrong().nextBytes(bytes)
                    } catch (e: Exception) {
                        SecureRandom().nextBytes(bytes)
                    }
                } else {
                    SecureRandom().nextBytes(bytes)
                }
                // NO_WRAP keeps the 32 bytes as one 44-character line with no newline, and apply
                // stores that same string before returning it.
                Base64.encodeToString(bytes, Base64.NO_WRAP).apply {
                    sharedPref.passphrase = this
                }
            }
            val passphraseChar = passphrase.toCharArray()
            // The key handed to SQLCipher is the Base64 text converted through getBytes, not the
            // original random bytes.
            val bytePassphrase: ByteArray = SQLiteDatabase.getBytes(passphraseChar)
            builder.openHelperFactory(SupportFactory(bytePassphrase))
            return builder.build()
        }
    }
}
