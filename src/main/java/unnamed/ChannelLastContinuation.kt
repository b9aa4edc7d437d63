package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.last

/**
 * Returns the last element received from the channel or throws a [NoSuchElementException]
 * if the channel doesn't provide any values.
 */
internal class ChannelLastContinuation<E> {

    /**
     * Suspends until the channel closes, consuming every element on the way.
     */
    suspend fun resume(channel: ReceiveChannel<E>): E = channel.last()
}
