/*
 * Passes each value to a wrapped flow collector and, if that emit throws, stores the throwable in
 * a shared reference before rethrowing it.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ExceptionCapturingCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>,
    private val exceptionRef: Ref.ObjectRef<Throwable?>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (t: Throwable) {
            exceptionRef.element = t
            throw t
        }
    }
}
