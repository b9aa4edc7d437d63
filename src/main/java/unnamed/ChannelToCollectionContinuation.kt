/*
 * Suspends until the channel closes, adding every received element to the given destination, then
 * returns that destination.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toCollection

class ChannelToCollectionContinuation<E, C : MutableCollection<in E>> {
    suspend fun collectTo(channel: ReceiveChannel<E>, destination: C) =
        channel.toCollection(destination)
}
