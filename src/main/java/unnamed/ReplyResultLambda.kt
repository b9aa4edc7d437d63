/*
 * Sends a Result back over a Flutter message channel: failures go through wrapError, successes
 * through wrapResult with the possibly null Boolean.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class ReplyResultLambda(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Boolean?>) -> Unit {
    override fun invoke(result: Result<Boolean?>) {
        // reply returns Unit, so the let is never null and the elvis branch runs only when there
        // is no exception; one reply is sent either way.
        result.exceptionOrNull()?.let {
            reply.reply(wrapError(it))
        } ?: reply.reply(wrapResult(result.getOrNull()))
    }
}
