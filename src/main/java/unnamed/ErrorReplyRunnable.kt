/*
 * Delivers an error to a Flutter MethodChannel result when run.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

class ErrorReplyRunnable(
    val result: MethodChannel.Result?,
    val code: String,
    val msg: String?,
    val details: Any?
) : Runnable {
    override fun run() {
        // Does nothing when no result was given.
        result?.error(code, msg, details)
    }

}
