/*
 * Builds and manages the app's local SQLite store through Room, covering four tables: `User`,
 * `RidePath`, `USLLog` and `Api`. createOpenHelper hands Room a delegate that creates, drops,
 * opens and validates those tables at schema version 2. The same four table names appear in the
 * invalidation tracker, clearAllTables and dropAllTables, so a table added or renamed must change
 * in all of them. Each DAO accessor builds its implementation lazily, once per database instance,
 * under a lock on this object. The DAOs receive this database and run their queries through it.
 */
package xyz.be;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.be.dao.ApiLogDao;
import xyz.be.dao.ApiLogDao_Impl;
import xyz.be.dao.RidePathDao;
import xyz.be.dao.RidePathDao_Impl;
import xyz.be.dao.USLLogDao;
import xyz.be.dao.USLLogDao_Impl;
import xyz.be.dao.UserDao;
import xyz.be.dao.UserDao_Impl;

public final class DriverDatabase_Impl extends DriverDatabase {
    /**
     * Cached DAO instances, null until their accessor first runs; volatile so a thread that skips
     * the lock still sees a fully published object written by another thread.
     */
    public volatile ApiLogDao_Impl apiLogDaoImpl;
    public volatile RidePathDao_Impl ridePathDaoImpl;
    public volatile USLLogDao_Impl uslLogDaoImpl;
    public volatile UserDao_Impl userDaoImpl;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so both maps are empty and the tracker
        // watches only the four tables named below.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // These names must match the created tables exactly; observers registered on a table name
        // missing here would never be notified of changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "User", "RidePath", "USLLog", "Api");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when called on the main thread unless the database was built to allow
        // main-thread queries, since deleting every row can take long.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so a failure part way rolls every table back
            // instead of leaving some tables emptied.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `User`");
            writableDatabase.execSQL("DELETE FROM `RidePath`");
            writableDatabase.execSQL("DELETE FROM `USLLog`");
            writableDatabase.execSQL("DELETE FROM `Api`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so the committed deletes can be checkpointed out of the
            // write-ahead log into the main file; the returned cursor is closed at once because
            // only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; opening a file stored at another version makes
        // RoomOpenHelper look for migrations, and the two strings after the delegate are the
        // identity hashes it compares with the value in room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase database) {
                // `userId` is a plain INTEGER primary key without AUTOINCREMENT, so callers supply
                // the id and an insert with an existing id conflicts with the stored row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER NOT NULL, `accessToken` TEXT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL, `rating` REAL NOT NULL, `userImage` TEXT NOT NULL, `email` TEXT NOT NULL, `dftVanEnable` INTEGER NOT NULL, `dftInAppTopUpEnable` INTEGER NOT NULL, `isProDriver` INTEGER NOT NULL, `proImageUrl` TEXT NOT NULL, `city` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `RidePath` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `engagementId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `time` INTEGER NOT NULL, `distance` REAL NOT NULL)");
                // `time` is the only nullable column in the schema, and the matching Column in
                // onValidateSchema has notNull false to agree with it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `USLLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT NOT NULL, `time` TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `Api` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `params` TEXT NOT NULL, `result` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
                // Room reads the stored hash from row 42 of this table on later opens. The hash
                // must equal the one passed to RoomOpenHelper, or opening fails as a schema
                // mismatch.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed5a53d799e5f7e6e3057987d0a1bd78')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `User`");
                database.execSQL("DROP TABLE IF EXISTS `RidePath`");
                database.execSQL("DROP TABLE IF EXISTS `USLLog`");
                database.execSQL("DROP TABLE IF EXISTS `Api`");
                if (DriverDatabase_Impl.this.mCallbacks != null) {
                    int size = DriverDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DriverDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase database) {
                if (DriverDatabase_Impl.this.mCallbacks != null) {
                    int size = DriverDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DriverDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is set first because internalInitInvalidationTracker and later queries
                // use this connection, and the tracker must be ready before any onOpen callback
                // touches the tables.
                DriverDatabase_Impl.this.mDatabase = database;
                DriverDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (DriverDatabase_Impl.this.mCallbacks != null) {
                    int size = DriverDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DriverDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Clears the full-text-search sync triggers before migrations run so they cannot
                // fire against tables being altered.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap userColumns = new HashMap(12);
                // Column arguments are name, SQL type, not-null flag, position in the primary key
                // (1 for the key, 0 otherwise) and default value; a differing flag or type is
                // enough to fail validation.
                userColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
                userColumns.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
                userColumns.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                userColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                userColumns.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
                userColumns.put("userImage", new TableInfo.Column("userImage", "TEXT", true, 0, null, 1));
                userColumns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                userColumns.put("dftVanEnable", new TableInfo.Column("dftVanEnable", "INTEGER", true, 0, null, 1));
                userColumns.put("dftInAppTopUpEnable", new TableInfo.Column("dftInAppTopUpEnable", "INTEGER", true, 0, null, 1));
                userColumns.put("isProDriver", new TableInfo.Column("isProDriver", "INTEGER", true, 0, null, 1));
                userColumns.put("proImageUrl", new TableInfo.Column("proImageUrl", "TEXT", true, 0, null, 1));
                userColumns.put("city", new TableInfo.Column("city", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected, so any
                // index present in the stored table also makes equals fail.
                TableInfo expectedUser = new TableInfo("User", userColumns, new HashSet(0), new HashSet(0));
                TableInfo existingUser = TableInfo.read(database, "User");
                if (!expectedUser.equals(existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(xyz.be.model.User).\n Expected:\n" + expectedUser + "\n Found:\n" + existingUser);
                }
                HashMap ridePathColumns = new HashMap(6);
                ridePathColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                ridePathColumns.put("engagementId", new TableInfo.Column("engagementId", "INTEGER", true, 0, null, 1));
                ridePathColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                ridePathColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                ridePathColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                ridePathColumns.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
                TableInfo expectedRidePath = new TableInfo("RidePath", ridePathColumns, new HashSet(0), new HashSet(0));
                TableInfo existingRidePath = TableInfo.read(database, "RidePath");
                if (!expectedRidePath.equals(existingRidePath)) {
                    return new RoomOpenHelper.ValidationResult(false, "RidePath(xyz.be.model.RidePath).\n Expected:\n" + expectedRidePath + "\n Found:\n" + existingRidePath);
                }
                HashMap uslLogColumns = new HashMap(3);
                uslLogColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                uslLogColumns.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
                uslLogColumns.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                TableInfo expectedUslLog = new TableInfo("USLLog", uslLogColumns, new HashSet(0), new HashSet(0));
                TableInfo existingUslLog = TableInfo.read(database, "USLLog");
                if (!expectedUslLog.equals(existingUslLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "USLLog(xyz.be.model.USLLog).\n Expected:\n" + expectedUslLog + "\n Found:\n" + existingUslLog);
                }
                HashMap apiColumns = new HashMap(5);
                apiColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                apiColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                apiColumns.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
                apiColumns.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, 1));
                apiColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                TableInfo expectedApi = new TableInfo("Api", apiColumns, new HashSet(0), new HashSet(0));
                TableInfo existingApi = TableInfo.read(database, "Api");
                if (expectedApi.equals(existingApi)) {
                    // Reached only after all four tables match, so true here means the whole
                    // schema agreed.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Api(xyz.be.model.Api).\n Expected:\n" + expectedApi + "\n Found:\n" + existingApi);
            }
        }, "ed5a53d799e5f7e6e3057987d0a1bd78", "a6551998cc925de81f9756416408f912");
        // RoomOpenHelper is installed as the SQLite callback, so the create, upgrade and open
        // events of the underlying helper reach the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper);
        // The factory from the configuration builds the actual SQLite helper around that callback,
        // so Room adds no second connection layer.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so an empty list is returned whatever specs are
        // supplied.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, so Room requires no AutoMigrationSpec instances when the database
        // is built.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports. Room checks
        // at build time that instances of those converter classes were supplied.
        HashMap requiredConverters = new HashMap();
        requiredConverters.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        requiredConverters.put(RidePathDao.class, RidePathDao_Impl.getRequiredConverters());
        requiredConverters.put(USLLogDao.class, USLLogDao_Impl.getRequiredConverters());
        requiredConverters.put(ApiLogDao.class, ApiLogDao_Impl.getRequiredConverters());
        return requiredConverters;
    }

    @Override // xyz.be.DriverDatabase
    public UserDao userDao() {
        UserDao_Impl userDao_Impl;
        // The first read skips the lock once the DAO exists. The second check inside the lock
        // stops two threads that both saw null from building two instances.
        if (this.userDaoImpl != null) {
            return this.userDaoImpl;
        }
        synchronized (this) {
            if (this.userDaoImpl == null) {
                this.userDaoImpl = new UserDao_Impl(this);
            }
            // Read inside the lock so the value returned is the one this or another thread stored,
            // never a stale null.
            userDao_Impl = this.userDaoImpl;
        }
        return userDao_Impl;
    }

    @Override // xyz.be.DriverDatabase
    public RidePathDao ridePathDao() {
        RidePathDao_Impl ridePathDao_Impl;
        // Same double-checked pattern as userDao, guarding the RidePath DAO with the lock on this
        // database object.
        if (this.ridePathDaoImpl != null) {
            return this.ridePathDaoImpl;
        }
        synchronized (this) {
            if (this.ridePathDaoImpl == null) {
                this.ridePathDaoImpl = new RidePathDao_Impl(this);
            }
            ridePathDao_Impl = this.ridePathDaoImpl;
        }
        return ridePathDao_Impl;
    }

    @Override // xyz.be.DriverDatabase
    public USLLogDao uslLogDao() {
        USLLogDao_Impl uSLLogDao_Impl;
        // Same double-checked pattern, and this lock is shared with the other accessors, so
        // creating one DAO briefly blocks the others.
        if (this.uslLogDaoImpl != null) {
            return this.uslLogDaoImpl;
        }
        synchronized (this) {
            if (this.uslLogDaoImpl == null) {
                this.uslLogDaoImpl = new USLLogDao_Impl(this);
            }
            uSLLogDao_Impl = this.uslLogDaoImpl;
        }
        return uSLLogDao_Impl;
    }

    @Override // xyz.be.DriverDatabase
    public ApiLogDao apiLogDao() {
        ApiLogDao_Impl apiLogDao_Impl;
        // Same double-checked pattern for the DAO that reads and writes the `Api` table; the
        // instance lives as long as this database object.
        if (this.apiLogDaoImpl != null) {
            return this.apiLogDaoImpl;
        }
        synchronized (this) {
            if (this.apiLogDaoImpl == null) {
                this.apiLogDaoImpl = new ApiLogDao_Impl(this);
            }
            apiLogDao_Impl = this.apiLogDaoImpl;
        }
        return apiLogDao_Impl;
    }
}
