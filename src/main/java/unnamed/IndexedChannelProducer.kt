/*
 * Forwards each item from the source channel paired with a zero-based position, in arrival order.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ProducerScope<IndexedValue<Any?>>.`indexedChannel`(`channel`: ReceiveChannel<Any?>) {
  var `index`: Int = 0
  for (`item` in channel) {
    // The post-increment sends the current count before raising it, so items a and b become (0, a)
    // and (1, b).
    send(IndexedValue(index++, item))
  }
}
