/*
 * Wraps a suspending predicate and returns its negated result.
 */
package unnamed

class NotSuspendLambda<T>(private val block: suspend (T) -> Boolean) : suspend (T) -> Boolean {
    override suspend operator fun invoke(value: T): Boolean = !this.block.invoke(value)
}
