// Stand-in for androidx.room room-runtime (AAR not usable here): a table's columns, as declared or as read from SQLite.
package androidx.room.util

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<Any>,
    @JvmField val indices: Set<Any>?
) {
    class Column(
        @JvmField val name: String,
        @JvmField val type: String?,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int
    ) {
        private val affinity = type.orEmpty().uppercase(Locale.US).let {
            when {
                "INT" in it -> "INTEGER"
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> "TEXT"
                "BLOB" in it || it.isEmpty() -> "BLOB"
                "REAL" in it || "FLOA" in it || "DOUB" in it -> "REAL"
                else -> "NUMERIC"
            }
        }

        /**
         * Room also compares default values, depending on createdFrom; this stub ignores
         * defaultValue and createdFrom.
         */
        override fun equals(other: Any?): Boolean = other is Column && name == other.name &&
            notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition &&
            affinity == other.affinity

        override fun hashCode(): Int = name.hashCode()

        override fun toString() =
            "Column{name='$name', type='$type', affinity='$affinity', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
    }

    /**
     * Room also compares foreign keys and, where both are read, indices; this stub compares only
     * name and columns, and read leaves both sets empty.
     */
    override fun equals(other: Any?): Boolean =
        other is TableInfo && name == other.name && columns == other.columns

    override fun hashCode(): Int = name.hashCode() * 31 + columns.hashCode()

    override fun toString() = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    companion object {
        @JvmStatic
        fun read(database: SupportSQLiteDatabase, tableName: String): TableInfo {
            val columns = HashMap<String, Column>()
            database.query("PRAGMA table_info(`$tableName`)").use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(c.getColumnIndexOrThrow("name"))
                    columns[name] = Column(
                        name,
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")),
                        2
                    )
                }
            }
            return TableInfo(tableName, columns, emptySet(), emptySet())
        }
    }
}
