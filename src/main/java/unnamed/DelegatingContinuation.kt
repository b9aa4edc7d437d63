/*
 * Continuation that passes every result to a wrapped continuation while reporting its own
 * coroutine context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class DelegatingContinuation<T>(
    val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    /**
     * Uses the delegate as the caller frame only when it is a stack frame; otherwise the frame
     * chain ends here.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame
    override val stackTraceElement: StackTraceElement?
        get() = null

    override fun resumeWith(result: Result<T>) =
        delegate.resumeWith(result)
}
