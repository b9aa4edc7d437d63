/*
 * Extension helpers that drain a channel, running a callback on every element until it closes, and
 * then release it.
 */
package unnamed

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

@ObsoleteCoroutinesApi
suspend inline fun <E> BroadcastChannel<E>.consumeBroadcast(crossinline onFinished: E.() -> Unit) {
    openSubscription().apply {
        try {
            for (out in this) {
                out.onFinished()
            }
        } finally {
            // Cancelling in finally releases the subscription even if the callback throws or the
            // coroutine is cancelled.
            cancel()
        }
    }
}

suspend inline fun <E> ReceiveChannel<E>.consumeChannel(crossinline onFinished: E.() -> Unit) {
    consume {
        for (out in this) {
            out.onFinished()
        }
    }
}
