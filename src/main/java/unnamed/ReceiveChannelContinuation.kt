/*
 * Stores the given result and sets the highest bit of labelBits, keeping its other bits. It then
 * suspends to check whether the held channel has no elements, and yields null when there is no
 * channel.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class ReceiveChannelContinuation<E>(
  private var channel: ReceiveChannel<E>?
) {
    var result: Any? = null
    var labelBits = 0

    suspend operator fun invoke(result: Any?): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return channel?.none()
    }
}
