/*
 * Holds the suspended state of a call to first, so that call can resume where it stopped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FirstContinuation<T>(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

  /**
   * This field and collector are kept across suspension, so the resumed call sees the same
   * reference holder and collector.
   */
  lateinit var resultRef: Ref.ObjectRef<*>

  lateinit var collector: FlowCollector<*>

  var label: Int = 0

  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the sign bit tells the re-entered call that it is being resumed, so it continues
    // from label instead of starting over.
    this.label = this.label or Int.MIN_VALUE
    return first(
      null,
      this
    )
  }
}
