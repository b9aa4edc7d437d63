/*
 * Forwards items from a channel into a producer, keeping only those the predicate accepts for
 * their zero-based position.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

class IndexedChannelProducer2<T>(
    private val channel: ReceiveChannel<T>,
    private val transform: suspend (index: Int, T) -> Boolean
) {
    suspend fun ProducerScope<T>.produceItems() {
        var index = 0
        // The loop suspends for each item and ends only when the source channel is closed.
        for (item in channel) {
            // The index advances for every item, kept or not: with items a, b, c and a predicate
            // accepting even indexes, a and c are sent.
            if (transform(index++, item)) {
                send(item)
            }
        }
    }
}
