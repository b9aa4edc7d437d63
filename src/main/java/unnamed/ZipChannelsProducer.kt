package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Consumes [secondChannel] and sends [transform] of each of its elements with the next element of
 * [firstChannel]. Once [firstChannel] is exhausted, the remaining elements are consumed without sending.
 */
private suspend fun <A, B, R> ProducerScope<R>.zipChannelsProducer(
    firstChannel: ReceiveChannel<A>,
    secondChannel: ReceiveChannel<B>,
    transform: (a: B, b: A) -> R
) {
    // The iterator is taken once, so each element of firstChannel is paired with exactly one
    // element of secondChannel, in order.
    val firstIter = firstChannel.iterator()
    secondChannel.consumeEach { a ->
        if (!firstIter.hasNext()) return@consumeEach
        send(transform(a, firstIter.next()))
    }
}
