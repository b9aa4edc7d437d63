/*
 * Suspend lambda that consumes the channel and returns its smallest element by the comparator, or
 * null if empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.minWith

class MinWithChannelContinuation<E>(private val comparator: Comparator<in E>, private val channel: ReceiveChannel<E>) : suspend () -> E? {
    public override suspend fun invoke(): E? = channel.minWith(comparator)
}
