/*
 * Shared singleton callback that takes nothing, does nothing and returns Unit.
 */
package unnamed

object NoOpUnitLambda : () -> Unit {
    override fun invoke() = Unit
}
