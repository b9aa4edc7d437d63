/*
 * Flow collector that clears a shared boolean flag before passing each value downstream, so the
 * flag is already false while downstream handles it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class FlagResetCollector<T>(
    private val flag: Ref.BooleanRef,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        flag.element = false
        downstream.emit(value)
    }
}
