/*
 * Holds the suspended state of the flow catch implementation, meaning the resume label, the last
 * result and a captured reference, and re-enters catchImpl with itself when resumed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

internal class CatchSuspendContinuation<T>(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var label: kotlin.Int = 0

  var result: kotlin.Any? = null

  var ref: Ref.ObjectRef<kotlin.Any?>? = null

  override fun invokeSuspend(param1: Result<Any?>): Any? {
    this.result = param1
    // Sign bit marks this call as a resumption of the suspended function
    label = label or (kotlin.Int.MIN_VALUE)
    // On resumption, catchImpl reads its progress from this object's fields rather than from these
    // null arguments.
    return catchImpl(null as Flow<T>?, null as FlowCollector<T>?, this)
  }
}
