/*
 * Forwards to this producer only the items that pass the predicate, in arrival order, until the
 * source channel closes.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * send can suspend when the receiving side is not ready, which holds back reading from channel.
 */
suspend fun ProducerScope<Any?>.`filterChannel`(`channel`: ReceiveChannel<Any?>, `predicate`: suspend (Any?) -> Boolean) {
  for (`item` in channel) {
    if(predicate(item)) {
      send(item)
    }
  }
}
