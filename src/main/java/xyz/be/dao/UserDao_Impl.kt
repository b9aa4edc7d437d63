/*
 * Keeps User rows identified by userId and reads the first row back as the current User. insert
 * and update share the columns helper, so their placeholders and values stay aligned. toUser maps
 * a row back and turns integer flags into Booleans. The file also defines write, the transaction
 * wrapper every DAO here uses for its changes.
 */
package xyz.be.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import xyz.be.model.User

class UserDao_Impl(private val db: RoomDatabase) : UserDao() {

    override fun insert(user: User) = db.write {
        // Unlike the id-based DAOs, there is no nullif here, so a userId of 0 is written as 0.
        db.execSQL(
            "INSERT OR REPLACE INTO `User` (`userId`,`accessToken`,`phone`,`name`,`rating`,`userImage`,`email`,`dftVanEnable`,`dftInAppTopUpEnable`,`isProDriver`,`proImageUrl`,`city`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            user.columns()
        )
    }

    override fun insert(users: List<User>) = db.write { users.forEach { insert(it) } }

    /**
     * The 12 columns() values fill the SET list and userId is appended as the 13th value for
     * WHERE, so the row with that userId is overwritten. OR ABORT makes a constraint conflict
     * abort the statement, and the exception leaves write, which rolls back.
     */
    override fun update(user: User) = db.write {
        db.execSQL(
            "UPDATE OR ABORT `User` SET `userId` = ?,`accessToken` = ?,`phone` = ?,`name` = ?,`rating` = ?,`userImage` = ?,`email` = ?,`dftVanEnable` = ?,`dftInAppTopUpEnable` = ?,`isProDriver` = ?,`proImageUrl` = ?,`city` = ? WHERE `userId` = ?",
            user.columns() + user.userId
        )
    }

    /**
     * There is no ORDER BY, so if several rows exist the one the database returns first is used;
     * an empty table gives null.
     */
    override fun getUser(): User? = db.query("SELECT * FROM User", emptyArray()).use { c ->
        if (c.moveToFirst()) c.toUser() else null
    }

    override fun delete() = db.write { db.execSQL("DELETE FROM User", emptyArray()) }

    /**
     * The order must match the column list of both the INSERT and the UPDATE statement: userId
     * first, city last, 12 values in all.
     */
    private fun User.columns(): Array<Any?> = arrayOf(
        userId, accessToken, phone, name, rating, userImage, email,
        dftVanEnable, dftInAppTopUpEnable, isProDriver, proImageUrl, city
    )

    /**
     * The three flags are read as integers: any nonzero value gives true and 0 gives false.
     */
    private fun Cursor.toUser() = User(
        getInt(getColumnIndexOrThrow("userId")),
        getString(getColumnIndexOrThrow("accessToken")),
        getString(getColumnIndexOrThrow("phone")),
        getString(getColumnIndexOrThrow("name")),
        getFloat(getColumnIndexOrThrow("rating")),
        getString(getColumnIndexOrThrow("userImage")),
        getString(getColumnIndexOrThrow("email")),
        getInt(getColumnIndexOrThrow("dftVanEnable")) != 0,
        getInt(getColumnIndexOrThrow("dftInAppTopUpEnable")) != 0,
        getInt(getColumnIndexOrThrow("isProDriver")) != 0,
        getString(getColumnIndexOrThrow("proImageUrl")),
        getInt(getColumnIndexOrThrow("city"))
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/**
 * Runs body in a transaction. setTransactionSuccessful is reached only if body returns normally,
 * and finally always calls endTransaction, which commits after success and otherwise rolls back.
 * Calls can nest, as in the list inserts, where a failing item also rolls back the outer
 * transaction. Because the function is inline, a non-local return from body skips
 * setTransactionSuccessful and the change is rolled back.
 */
internal inline fun RoomDatabase.write(body: () -> Unit) {
    beginTransaction()
    try {
        body()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}
