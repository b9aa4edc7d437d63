/*
 * Reads every element from a source channel, transforms it with a suspending function, and sends
 * each result into a producer's channel in the same order.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

private class ChannelTransformProducer(
    private val source: ReceiveChannel<Any?>,
    private val function: suspend (Any?) -> Any?
) {

    suspend fun produceInto(producerScope: ProducerScope<Any?>) {
        // Consume cancels the source once the loop ends or throws.
        source.consume {
            for (element in this) {
                producerScope.send(function(element))
            }
        }
    }
}
