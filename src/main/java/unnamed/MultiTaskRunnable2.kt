/*
 * Runnable that carries one of two tasks, chosen by type. A type of 0 runs a Room
 * query-interceptor step with a query and a program. Any other value sends a notification across
 * the Flutter platform channel. The three untyped arguments are cast separately in each branch, so
 * a mismatched argument throws ClassCastException when the task runs.
 */
package unnamed

import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorProgram
import androidx.sqlite.db.SupportSQLiteQuery
import xyz.be.driver.flutter.BePlatformChannel

class MultiTaskRunnable2(
    private val type: Int,
    private val receiver: Any,
    private val firstArg: Any,
    private val secondArg: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> QueryInterceptorDatabase.j(
                receiver as QueryInterceptorDatabase,
                firstArg as SupportSQLiteQuery,
                secondArg as QueryInterceptorProgram
            )
            else -> {
                val channel = receiver as BePlatformChannel
                val notificationType = firstArg as String
                val data = secondArg as Map<*, *>
                // The other side of the channel receives actionReceiveNotification with a map
                // holding the type and the data.
                channel.methodChannel.invokeMethod(
                    "actionReceiveNotification",
                    hashMapOf("type" to notificationType, "data" to data)
                )
            }
        }
    }
}
