/*
 * Adapts a stored no-argument callback into a function object that runs it.
 */
package unnamed

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
  override fun invoke() {
    callback()
  }
}
