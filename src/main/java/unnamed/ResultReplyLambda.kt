package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class ResultReplyLambda(private val reply : BasicMessageChannel.Reply<Any?>) : ((Result<Any?>) -> Unit) {
    override fun invoke(it: Result<Any?>) {
        it.onFailure { e -> reply.reply(wrapError(e)) }
        // Success values must be Boolean or null; any other type throws ClassCastException.
        it.onSuccess { result ->
            reply.reply(wrapResult(result as Boolean?))
        }
    }
}
