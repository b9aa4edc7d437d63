/*
 * Maps each element received from a channel with its zero-based position and sends the results, in
 * order, to a producer scope.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelMapIndexed<T, R>(
    private val channel: ReceiveChannel<T>,
    private val mapIndex: suspend (index: Int, T) -> R
) {
    suspend operator fun invoke(scope: ProducerScope<R>) {
        var index = 0
        for (element in channel) {
            scope.send(mapIndex(index++, element))
        }
    }
}
