/*
 * Continuation frame for a suspended first-element search over a flow. Across suspensions it
 * carries the collector, a shared object reference and the collectWhile collector, together with
 * the raw result and the step label. On resume it stores the result, flags the label and re-enters
 * FlowKt.first with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.`FlowKt__ReduceKt$first$$inlined$collectWhile$2`

class FirstCoroutine<T>(continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    @JvmField
    var collector: Function2<*, *, *>? = null
    @JvmField
    var collectState: Ref.ObjectRef<*>? = null
    @JvmField
    var collectWhileCollector: `FlowKt__ReduceKt$first$$inlined$collectWhile$2`? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // The sign bit marks the call as a resumption.
        this.label = label or Int.MIN_VALUE
        return FlowKt.first(null, null, this)
    }
}
