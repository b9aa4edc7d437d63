/*
 * Holds the suspended state of lastIndexOf on a receive channel, so that the search can continue
 * after waiting for the next element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastIndexOf

class LastIndexOfContinuation<E> (
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * These fields keep lastIndexOf's locals across each suspension, namely the index refs, the
     * channel and the iterator, together with the step it reached.
     */
    var result: Any? = null

    var lastIndex: Ref.IntRef? = null

    var index: Ref.IntRef? = null

    var channel: ReceiveChannel<E>? = null

    var iterator: ChannelIterator<E>? = null

    var label = 0

    var suspendResult: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(suspendResult: Result<Any?>): Any? {
        this.suspendResult = suspendResult
        // Setting the sign bit marks this call as a resumption, and the low bits keep the step;
        // for example, label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters lastIndexOf, which resumes its state machine from this continuation
        return (ReceiveChannel<E>::lastIndexOf as (ReceiveChannel<E>?, E?, Continuation<Int>) -> Any?)(
            null,
            null,
            this as Continuation<Int>
        )
    }
}
