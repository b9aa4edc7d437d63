/*
 * Runs the wrapped block each time it is invoked.
 */
package unnamed

class UnitCallbackWrapper(
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        block()
    }
}
