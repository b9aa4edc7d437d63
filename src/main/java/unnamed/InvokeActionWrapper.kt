/*
 * Wraps another no-argument action and runs it each time this wrapper is invoked.
 */
package unnamed

class InvokeActionWrapper(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
