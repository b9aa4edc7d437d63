/*
 * Wraps a no-argument action and runs it each time it is invoked.
 */
package unnamed

internal class UnitActionLambda(private val action : () -> Unit) : (() -> Unit) {
    override fun invoke() {
        action()
    }
}
