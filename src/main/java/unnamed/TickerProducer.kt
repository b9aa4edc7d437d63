/*
 * Sends a Unit tick after initialDelay milliseconds and then one every periodDelay milliseconds,
 * looping until the producer coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

class TickerProducer(
    val initialDelay: Long,
    val periodDelay: Long
) {
    suspend fun ProducerScope<Unit>.produceTicks() {
        delay(initialDelay)
        while (true) {
            channel.send(Unit)
            delay(periodDelay)
        }
    }
}
