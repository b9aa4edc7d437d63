/*
 * Carries the suspended state of observeServerEvents, including the processor and mutex it holds,
 * so the call can resume after a suspension.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import xyz.be.driver.app.sse.SseMessagingProcessor

class ServerEventsContinuation(
  private val processor: SseMessagingProcessor,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

  lateinit var sseProcessor: SseMessagingProcessor

  lateinit var mutexRef: Ref.ObjectRef<*>

  lateinit var mutex: Mutex

  var label: Int = 0

  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells observeServerEvents that it is being resumed, so it continues from label
    // instead of starting fresh.
    this.label = this.label or Int.MIN_VALUE
    return processor.observeServerEvents(this)
  }
}
