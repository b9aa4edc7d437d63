// Stand-in for androidx.room room-runtime (AAR not usable here): base of the generated database class.
package androidx.room

import android.database.Cursor
import android.os.Looper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

abstract class RoomDatabase {
    @JvmField
    protected var mDatabase: SupportSQLiteDatabase? = null

    @JvmField
    protected var mCallbacks: List<Callback>? = null

    private lateinit var helper: SupportSQLiteOpenHelper

    val invalidationTracker: InvalidationTracker by lazy { createInvalidationTracker() }

    open val openHelper: SupportSQLiteOpenHelper get() = helper

    /**
     * Room's init also sets up type converters, auto-migrations and the journal mode; this stub
     * only keeps the callbacks and builds the open helper.
     */
    open fun init(configuration: DatabaseConfiguration) {
        mCallbacks = configuration.callbacks
        helper = createOpenHelper(configuration)
    }

    protected abstract fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper

    protected abstract fun createInvalidationTracker(): InvalidationTracker

    abstract fun clearAllTables()

    open fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = emptyMap()

    open fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    open fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>
    ): List<Migration> = emptyList()

    protected fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        invalidationTracker.internalInit(db)
    }

    /**
     * Room skips this check when the builder allowed main-thread queries; this stub has no such
     * switch and always throws on the main thread.
     */
    open fun assertNotMainThread() {
        if (Looper.getMainLooper()?.thread === Thread.currentThread()) {
            throw IllegalStateException(
                "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
            )
        }
    }

    open fun query(sql: String, args: Array<out Any?>): Cursor {
        assertNotMainThread()
        return helper.writableDatabase.query(sql, args)
    }

    open fun execSQL(sql: String, args: Array<out Any?>) {
        assertNotMainThread()
        helper.writableDatabase.execSQL(sql, args)
    }

    open fun beginTransaction() {
        assertNotMainThread()
        helper.writableDatabase.beginTransaction()
    }

    open fun setTransactionSuccessful() = helper.writableDatabase.setTransactionSuccessful()

    /**
     * Room refreshes the invalidation tracker once the outermost transaction ends; here only the
     * database's endTransaction runs.
     */
    open fun endTransaction() = helper.writableDatabase.endTransaction()

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}
        open fun onOpen(db: SupportSQLiteDatabase) {}
        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}
    }

    fun interface QueryCallback {
        fun onQuery(sqlQuery: String, bindArgs: List<Any?>)
    }

    class Builder<T : RoomDatabase> internal constructor(
        private val context: android.content.Context,
        private val klass: Class<T>,
        private val name: String?
    ) {
        private var factory: SupportSQLiteOpenHelper.Factory? = null
        private var requireMigration = true

        fun fallbackToDestructiveMigration() = apply { requireMigration = false }
        fun openHelperFactory(factory: SupportSQLiteOpenHelper.Factory?) = apply { this.factory = factory }

        fun build(): T {
            val configuration = DatabaseConfiguration(
                context, name,
                factory ?: androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory(),
                emptyList(), requireMigration
            )
            @Suppress("UNCHECKED_CAST")
            val database = Class.forName(klass.name + "_Impl", true, klass.classLoader)
                .getDeclaredConstructor().newInstance() as T
            database.init(configuration)
            return database
        }
    }
}
