/*
 * Keeps the saved locals of a suspended ReceiveChannel.indexOf loop between resumptions: the
 * element sought, the running index, the channel and its iterator. On each resumption,
 * invokeSuspend stores the incoming result and calls indexOf again with this object as its
 * continuation, so the saved fields stand in for the null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.indexOf

/**
 * Holds the state of a suspended [ReceiveChannel.indexOf] call between resumptions.
 */
internal class IndexOfContinuation<E>(completion: Continuation<*>?) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    var element: Any? = null

    var index: Ref.IntRef? = null

    var channel: ReceiveChannel<*>? = null

    var iterator: ChannelIterator<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resumption rather than a fresh call; for example, label 1
        // becomes Int.MIN_VALUE or 1, and indexOf clears the bit before it picks the step to
        // resume.
        this.label = this.label or Int.MIN_VALUE
        // Resumes indexOf; its arguments are restored from this continuation
        return (ReceiveChannel<Any?>::indexOf as (ReceiveChannel<Any?>?, Any?, Continuation<Int>) -> Any?)(
            null,
            null,
            this as Continuation<Int>
        )
    }
}
