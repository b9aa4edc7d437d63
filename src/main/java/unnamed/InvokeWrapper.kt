/*
 * Wraps a no-argument callback in its own function object; invoking it just calls callback.
 */
package unnamed

class InvokeWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
