/*
 * Continuation frame for a suspended count over a flow. It keeps the running counter and the step
 * label across suspensions, and on resume it stores the result and re-enters FlowKt.count with
 * itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowKt

class CountCoroutine<T>(continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    @JvmField
    var counter: Ref.IntRef? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // The sign bit marks the call as a resumption.
        this.label = label or Int.MIN_VALUE
        return FlowKt.count(null, null, this)
    }
}
