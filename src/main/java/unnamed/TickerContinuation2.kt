/*
 * Keeps the state of a fixedPeriodTicker call across suspensions, including its delay, period and
 * channel, so the call can resume.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.fixedPeriodTicker

class TickerContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

  var delayMillis: Long = 0L

  var periodMillis: Long = 0L

  lateinit var channel: SendChannel<*>

  var label: Int = 0

  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The re-entered ticker call gets this continuation with the sign bit set, which tells it to
    // resume from label.
    this.label = this.label or Int.MIN_VALUE
    return fixedPeriodTicker(
      0L,
      0L,
      null,
      this
    )
  }
}
