/*
 * Holds the suspended state of Flow.toCollection in the result, label and destination fields and
 * is driven through ContinuationImpl.invokeSuspend.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toCollection

// Continuation of Flow.toCollection: marks the label as resumed and re-enters the suspended call.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
internal class ToCollectionContinuation<T, C : MutableCollection<in T>>(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    /**
     * A slot for the destination collection, which this class declares but never writes.
     */
    var destination: Collection<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the low bits, so label 1 becomes
        // -2147483647.
        this.label = label or (Int.MIN_VALUE)
        val toCollection: suspend Flow<Any?>.(MutableCollection<Any?>) -> MutableCollection<Any?> =
            Flow<Any?>::toCollection
        // The cast calls toCollection as a three-argument function, with a null receiver, a null
        // destination and this object as the continuation, and returns its result unchanged.
        return (toCollection as (Flow<Any?>?, MutableCollection<Any?>?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
