/*
 * Passes each channel element through unchanged but fails on null, naming the channel in the
 * message.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class NonNullElementCollector(private val receiver: ReceiveChannel<*>) : suspend (Any?) -> Any {
    override suspend fun invoke(element: Any?): Any {
        return element ?: throw IllegalArgumentException("null element found in $receiver.")
    }
}
