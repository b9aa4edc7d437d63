/*
 * Cancels the held receive channel with whatever cause it is given, where a null cause stands for
 * finishing without error; its shape matches a Kotlin completion handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class ConsumeChannelOnComplete(private val channel: ReceiveChannel<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        return channel.cancelConsumed(cause)
    }
}
