/*
 * Acts as a suspending catch handler for a flow: invoke makes a fresh copy bound to the collector
 * and the error, then runs its state machine once. If the predicate rejects the error, it is
 * rethrown; otherwise the terminal value is emitted to the collector. Label 0 starts the work, and
 * label 1 means the emit suspended, so resuming only checks the emit's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspending `(FlowCollector, Throwable)` handler.
 *
 * Emits [terminal] when [predicate] accepts the error, rethrows it otherwise.
 */
class FlowCatchSuspendLambda(
    completion: Continuation<Any?>?,
    val terminal: Any?,
    val predicate: (Throwable) -> Boolean,
) : SuspendLambda(3, completion), (Any?, Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    @JvmField
    var collector: FlowCollector<Any?>? = null

    @JvmField
    var cause: Throwable? = null

    /**
     * A new instance per call keeps label and fields separate when the same handler runs for
     * several failures.
     */
    override fun invoke(collector: Any?, throwable: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val lambda = FlowCatchSuspendLambda(continuation as Continuation<Any?>?, terminal, predicate)
        @Suppress("UNCHECKED_CAST")
        lambda.collector = collector as FlowCollector<Any?>?
        lambda.cause = throwable as Throwable?
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val collector = this.collector!!
                val throwable = this.cause!!
                if (!predicate(throwable)) {
                    throw throwable
                }
                // The collector field is cleared before emitting, so the suspended frame no longer
                // holds it.
                this.collector = null
                label = 1
                @Suppress("UNCHECKED_CAST")
                val emit = collector::emit as (Any?, Continuation<Unit>) -> Any?
                if (emit(terminal, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
