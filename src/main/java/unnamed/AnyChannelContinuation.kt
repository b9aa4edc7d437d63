/*
 * Suspend lambda reporting whether the channel yields at least one element; the channel is
 * consumed.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.any

class AnyChannelContinuation<E>(private val channel: ReceiveChannel<E>) : suspend () -> Boolean {
    public override suspend fun invoke(): Boolean {
        return channel.any()
    }
}
