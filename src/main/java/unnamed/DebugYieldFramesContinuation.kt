/*
 * Holds the suspension state of DebugCoroutineInfoImpl.yieldFrames so that the frame walk can go
 * on after it suspends. On resume it stores the incoming result, flags the label and calls
 * yieldFrames again with itself as the continuation. The file-wide suppression allows access to
 * the internal coroutine classes imported here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.sequences.SequenceScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

// Continuation state of the suspending frame walk in DebugCoroutineInfoImpl.yieldFrames
class DebugYieldFramesContinuation(
    private val impl: DebugCoroutineInfoImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These are public vars, so yieldFrames can read and write them through this continuation.
     */
    var debugInfo: DebugCoroutineInfoImpl? = null
    var sequenceScope: SequenceScope<*>? = null
    var stackFrame: CoroutineStackFrame? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the step number in the lower bits, so label 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Re-enters the suspending walk with this continuation
        @Suppress("UNCHECKED_CAST")
        return (impl::yieldFrames as (SequenceScope<*>?, CoroutineStackFrame?, Continuation<Unit>) -> Any?)(null, null, this)
    }
}
