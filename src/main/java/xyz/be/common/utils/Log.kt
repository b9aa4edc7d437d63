/*
 * A thin wrapper over android.util.Log that accepts nullable messages and logs null as an empty
 * string, since the platform calls throw on a null message.
 */
package xyz.be.common.utils

object Log {
    fun d(tag: String, message: String?) {
        android.util.Log.d(tag, message.orEmpty())
    }

    fun i(tag: String, message: String?) {
        android.util.Log.i(tag, message.orEmpty())
    }

    fun w(tag: String, message: String?) {
        android.util.Log.w(tag, message.orEmpty())
    }

    fun e(tag: String, message: String?) {
        android.util.Log.e(tag, message.orEmpty())
    }

    fun stacktrace(tag: String, message: String?, throwable: Throwable) {
        android.util.Log.e(tag, message.orEmpty(), throwable)
    }
}
