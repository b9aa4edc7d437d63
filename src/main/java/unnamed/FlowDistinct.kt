package unnamed

import kotlinx.coroutines.flow.Flow

val identityMapper: (Any?) -> Any? = { it }

val equalityComparer: (Any?, Any?) -> Boolean = { old, new -> old == new }

/**
 * Reuse relies on identity (===), so equal but separate lambdas still add another distinct layer.
 */
fun <T> Flow<T>.distinctFlowBy(
    keySelector: (T) -> Any?,
    comparer: (Any?, Any?) -> Boolean
): Flow<T> {
    // Reuse the flow when it already applies the same selector and comparer
    if (this is DistinctUntilChangedFlow<*> && this.keySelector === keySelector && this.comparer === comparer) {
        return this
    }
    return DistinctUntilChangedFlow(this, keySelector, comparer)
}
