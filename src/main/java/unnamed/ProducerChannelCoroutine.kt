/*
 * Ties a producer coroutine's end to its channel. Normal completion closes the channel without a
 * cause, and cancellation closes it with the cancellation cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.handleCoroutineException

/**
 * Producer coroutine that closes its channel when it completes or is cancelled.
 */
class ProducerChannelCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, true, true), ProducerScope<E> {
    override val isActive: Boolean
        get() = super.isActive
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // close returns false when the channel is already closed. The cause is then sent to the
        // context's exception handler, unless it was already handled.
        if (!_channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }
    override fun onCompleted(value: Unit) {
        // Closing with no cause lets receivers drain the remaining elements and then finish
        // normally.
        _channel.close()
    }
}
