/*
 * Wraps a () -> Unit in its own class instance and calls it.
 */
package unnamed

class UnitCallbackWrapper2(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
