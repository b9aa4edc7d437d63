/*
 * Wraps a click callback in a function object that passes each call straight through to it.
 */
package xyz.sytera.ui.dispatch.ui

class OnButtonClickAction(private val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onClick()
    }
}
