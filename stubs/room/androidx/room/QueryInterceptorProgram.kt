// Stand-in for androidx.room room-runtime (AAR not usable here): the bind arguments of an intercepted statement.
package androidx.room

class QueryInterceptorProgram {
    val bindArgsCache: MutableList<Any?> = mutableListOf()
}
