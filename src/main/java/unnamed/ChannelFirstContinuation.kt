/*
 * Holds a suspended frame for ReceiveChannel.first. The channel, iterator and last result are kept
 * between resumptions, and each resumption re-enters first() with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.first

class ChannelFirstContinuation<T>(completion: Continuation<Any?>) :
    ContinuationImpl(completion) {

    var channel: ReceiveChannel<*>? = null

    var iterator: ChannelIterator<*>? = null

    var result: Any? = null

    var label: Int = 0

    /**
     * Stores the resumed value and sets the sign bit of label while keeping its lower bits. It
     * returns whatever first() returns: a value or a suspension marker.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-enters first()'s state machine; its receiver is restored from this frame, so none is passed
        val first: suspend (ReceiveChannel<T>) -> T = ReceiveChannel<T>::first
        @Suppress("UNCHECKED_CAST")
        return (first as (ReceiveChannel<T>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
