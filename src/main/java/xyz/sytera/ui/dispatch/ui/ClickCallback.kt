/*
 * Wraps a lambda in a class that forwards each invoke call to it.
 */
package xyz.sytera.ui.dispatch.ui

private class ClickCallback(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
