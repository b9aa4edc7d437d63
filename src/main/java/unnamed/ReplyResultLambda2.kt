/*
 * Sends a Boolean result back over a Flutter message channel, replying with the wrapped exception
 * on failure and the wrapped value otherwise.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

class ReplyResultLambda2(
    private val reply: BasicMessageChannel.Reply<Any?>,
) : Function1<Result<Boolean>, Unit> {
    override operator fun invoke(result: Result<Boolean>) {
        val exception = result.exceptionOrNull()
        if (exception != null) {
            reply.reply(wrapError(exception))
        } else {
            reply.reply(wrapResult(result.getOrNull()))
        }
    }
}
