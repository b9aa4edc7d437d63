/*
 * Keeps the suspended state of filterNotNullTo while it copies non-null elements from a source
 * channel into a destination: the resume label, the last result, both channels and the running
 * iterator.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.filterNotNullTo

internal class FilterNotNullContinuation<E, C : SendChannel<E>>(completion: Continuation<kotlin.Any?>?) : ContinuationImpl(completion) {
  var label: kotlin.Int = 0

  var result: kotlin.Any? = null

  var source: ReceiveChannel<E>? = null

  var destination: C? = null

  var iterator: ChannelIterator<E>? = null

  override fun invokeSuspend(param1: Result<Any?>): Any? {
    this.result = param1
    // Sign bit marks this call as a resumption of the suspended function
    label = label or (kotlin.Int.MIN_VALUE)
    // On resumption, the channels and iterator are taken from the fields above, not from these
    // null arguments.
    return filterNotNullTo(null as ReceiveChannel<E>?, null as C?, this)
  }
}
