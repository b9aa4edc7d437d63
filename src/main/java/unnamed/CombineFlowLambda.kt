/*
 * Turns a two-argument suspend function into a transform that takes an array of values and emits
 * one result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CombineFlowLambda(
    val function: suspend (Any?, Any?) -> Any?,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, objArr: Array<Any?>) {
        // Only the first two slots are read, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        flowCollector.emit(this.function(objArr[0], objArr[1]))
    }
}
