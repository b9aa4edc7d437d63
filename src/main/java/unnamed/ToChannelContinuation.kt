/*
 * Suspends while every element of the source channel is sent into the destination, then returns
 * that same destination.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.toChannel

class ToChannelContinuation<E, C : SendChannel<E>>(
        val channel: ReceiveChannel<E>,
        val destination: C
) {

    suspend fun invoke(): C {
        return channel.toChannel(destination)
    }
}
