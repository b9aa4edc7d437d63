/*
 * Wraps a no-argument callback as a Function0 that forwards every invocation to it.
 */
package unnamed

class CallbackLambda(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
