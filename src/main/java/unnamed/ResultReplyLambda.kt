/*
 * Answers a Flutter message-channel reply from a Result: a failure becomes a wrapped error, and a
 * success is cast to Boolean? and wrapped.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class ResultReplyLambda(private val reply : BasicMessageChannel.Reply<Any?>) : ((Result<Any?>) -> Unit) {
    override fun invoke(callResult: Result<Any?>) {
        callResult.onFailure { e -> reply.reply(wrapError(e)) }
        callResult.onSuccess { result ->
            reply.reply(wrapResult(result as Boolean?))
        }
    }
}
