package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Returns a [List] containing all elements received from the
 * channel.
 */
public suspend fun <E> ReceiveChannel<E>.toList(): List<E> {
    return buildList {
        // consumeEach cancels the channel when it finishes or fails.
        consumeEach { add(it) }
    }
}
