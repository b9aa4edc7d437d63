// Stand-in for androidx.sqlite (AAR not usable here): a query with its SQL text.
package androidx.sqlite.db

interface SupportSQLiteQuery {
    val sql: String
}
