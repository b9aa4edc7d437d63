/*
 * Returns the channel's first element, suspending until it arrives, and throws if the channel
 * closes empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.elementAt

class ChannelElementAtContinuation<E> {
    suspend fun elementAt(channel: ReceiveChannel<E>) = channel.elementAt(0)
}
