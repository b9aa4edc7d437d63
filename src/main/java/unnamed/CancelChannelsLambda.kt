/*
 * Cancels a fixed set of receive channels with one shared cause, using an internal coroutines
 * helper, which is why visibility checks are suppressed for the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

// Cancels every channel; the first failure is rethrown with the later ones suppressed.
class CancelChannelsLambda(private val channels: Array<ReceiveChannel<*>>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        var firstException: Throwable? = null
        for (channel in channels) {
            try {
                // A failure here does not stop the loop, so later channels still get cancelled.
                channel.cancelConsumed(cause)
            } catch (e: Throwable) {
                if (firstException == null) {
                    firstException = e
                } else {
                    // With three failures, the first is thrown and the second and third ride along
                    // as suppressed.
                    firstException.addSuppressed(e)
                }
            }
        }
        // Nothing is thrown when every channel cancels without error or the array is empty.
        firstException?.let { throw it }
    }
}
