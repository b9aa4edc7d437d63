/*
 * Wraps another no-argument lambda and simply runs it on each invoke.
 */
package unnamed

class InvokeDelegateAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
