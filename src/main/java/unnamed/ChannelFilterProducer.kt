/*
 * Forwards source channel elements in order until the first one that fails the predicate; that
 * element is received from the source but not sent.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelFilterProducer<T>(private val channel: ReceiveChannel<T>, private val predicate: suspend (T) -> Boolean) : suspend (ProducerScope<T>) -> Unit {
    public override suspend fun invoke(scope: ProducerScope<T>) {
        for (x in channel) {
            if (!predicate(x)) break
            scope.send(x)
        }
    }

}
