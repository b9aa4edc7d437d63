/*
 * Continuation state for a suspending flow-limit function. It keeps the collector, the latest
 * resumed result and a label between suspensions, and on resume calls that function again with
 * itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt__LimitKt

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class FlowLimitContinuation<T>(continuation: Continuation<*>?) :
    ContinuationImpl(continuation as Continuation<Any?>?) {
    var collector: FlowCollector<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so a label of 1 becomes Int.MIN_VALUE + 1
        // and the lower bits keep the state.
        this.label = this.label or Int.MIN_VALUE
        return FlowKt__LimitKt.a(null, null, this)
    }
}
