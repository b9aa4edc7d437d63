@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.count

/** Continuation of [count]; resuming it re-enters [count] with this state. */
class FlowCountContinuation<T>(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * The count lives here so it survives suspension between emitted values.
     */
    @JvmField
    var counter: Ref.IntRef? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result object is stored, as the resumed state machine expects.
        this.result = result.value
        // Setting the sign bit marks this as a resumption, so count continues from its stored
        // label instead of starting over.
        this.label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val countFunction = Flow<Any?>::count as (Flow<Any?>?, Continuation<Int>) -> Any?
        return countFunction(null, this)
    }
}
