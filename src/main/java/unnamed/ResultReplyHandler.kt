/*
 * Answers a Flutter message channel call from a Result.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

class ResultReplyHandler(
    private val reply: BasicMessageChannel.Reply<Any?>,
) : (Result<String?>) -> Unit {
    override fun invoke(result: Result<String?>) {
        // One reply per call: the wrapped value on success, the wrapped error on failure.
        result.fold(
            onSuccess = { success ->
                reply.reply(wrapResult(success))
            },
            onFailure = { error ->
                reply.reply(wrapError(error))
            },
        )
    }
}
