// Stand-in for androidx.room room-runtime (AAR not usable here): entry point that builds a database.
package androidx.room

import android.content.Context

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
        require(name.isNotBlank()) { "Cannot build a database with null or empty name." }
        return RoomDatabase.Builder(context, klass, name)
    }
}
