/*
 * Sends a Kotlin Result back through a Flutter message reply. A failure is sent wrapped as an
 * error, and a success string is sent wrapped as a result.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

class ReplyResultHandler(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        result.onFailure {
            reply.reply(wrapError(it))
        }.onSuccess {
            reply.reply(wrapResult(it))
        }
    }
}
