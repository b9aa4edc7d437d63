/*
 * Keeps the state of a singleOrNull call across suspensions, including the channel and the element
 * seen so far.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.singleOrNull

class SingleOrNullContinuation<E>(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

  lateinit var channel: ReceiveChannel<E>

  var label: Int = 0

  var result: Any? = null

  var element: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The re-entered call gets this continuation with the sign bit set, which tells it to resume
    // from label.
    this.label = this.label or Int.MIN_VALUE
    return singleOrNull(
      null,
      this
    )
  }
}
