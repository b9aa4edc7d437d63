/*
 * Skips the first n elements of the source channel and forwards every later one into the producer
 * scope; a negative n throws before anything is received, and n = 0 forwards everything.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelTakeProducer<T>(private val channel: ReceiveChannel<T>, private val n: Int) : suspend (ProducerScope<T>) -> Unit {
    public override suspend fun invoke(scope: ProducerScope<T>) {
        if (n < 0) {
            throw IllegalArgumentException("Requested element count $n is less than zero.")
        }
        if (n > 0) {
            var remaining = n
            // Skip the first n elements
            for (x in channel) {
                // With n = 2 this loop stops after two receives; if the channel closes sooner, the
                // loop ends early and the second loop then receives nothing.
                remaining--
                if (remaining == 0) break
            }
        }
        for (x in channel) {
            scope.send(x)
        }
    }

}
