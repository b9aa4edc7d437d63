package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Works like dropWhile: filter runs only until its first rejection. If the channel closes first,
 * nothing is sent.
 */
class ChannelForwardProducer<E>(val channel: ReceiveChannel<E>, val filter: suspend (E) -> Boolean) {

    suspend fun ProducerScope<E>.produce() {
        // Skip elements while the filter accepts them; send the first one it rejects.
        for (element in channel) {
            if (!filter(element)) {
                send(element)
                break
            }
        }

        // Forward everything that is left.
        for (element in channel) {
            send(element)
        }
    }
}
