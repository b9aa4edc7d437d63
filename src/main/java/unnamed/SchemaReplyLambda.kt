/*
 * Sends a Result back over a Flutter message channel reply. A failure's throwable goes through
 * wrapError, and a success value, even a null one, goes through wrapResult.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import kotlin.Result

class SchemaReplyLambda(private val reply: BasicMessageChannel.Reply<Any?>) : Function1<Result<String?>, Unit> {
    override fun invoke(result: Result<String?>) {
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            reply.reply(wrapError(throwable))
        } else {
            reply.reply(wrapResult(result.getOrNull()))
        }
    }
}
