/*
 * Sends one element to a channel and returns the outcome as a ChannelResult instead of throwing.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

private class SendToChannel(
    private val channel: SendChannel<Any?>,
    private val element: Any?
) {
    @OptIn(InternalCoroutinesApi::class)
    suspend operator fun invoke(): ChannelResult<Unit> =
        try {
            channel.send(element)
            ChannelResult.success(Unit)
        } catch (e: Throwable) {
            ChannelResult.closed(e)
        }
}
