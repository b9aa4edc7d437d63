/*
 * Converts a Kotlin Result into a reply on a Flutter basic message channel.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class FlutterResultReply(private val reply: BasicMessageChannel.Reply<Any>) : (Result<String?>) -> Unit {
    override fun invoke(result: Result<String?>) {
        val exception = result.exceptionOrNull()
        // A failure is sent through wrapError, and a success is sent through wrapResult, even when
        // the string is null.
        if (exception != null) {
            reply.reply(wrapError(exception))
        } else reply.reply(wrapResult(result.getOrNull()))
    }
}
