/*
 * Continuation for a suspended maxWith over a ReceiveChannel. When resumed, invokeSuspend saves
 * the result, sets the top bit of label, and calls maxWith again with a null receiver and
 * comparator, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.maxWith

class MaxWithContinuation<E>(continuation: Continuation<*>?) :
    ContinuationImpl(continuation as Continuation<Any?>?) {

    /**
     * These fields are not used in this class; invokeSuspend writes only result and label.
     */
    var comparator: Comparator<*>? = null
    var channel: ReceiveChannel<*>? = null
    var iterator: ChannelIterator<*>? = null
    var element: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended maxWith.
        this.label = this.label or Int.MIN_VALUE
        val maxWith = ReceiveChannel<E>::maxWith as
            (ReceiveChannel<E>?, Comparator<in E>?, Continuation<E?>) -> Any?
        return maxWith(null, null, this as Continuation<E?>)
    }
}
