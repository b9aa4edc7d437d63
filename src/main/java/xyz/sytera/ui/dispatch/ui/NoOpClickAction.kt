/*
 * Empty click callback singleton, so invoking it has no effect.
 */
package xyz.sytera.ui.dispatch.ui

internal object NoOpClickAction : () -> Unit {
    override fun invoke() {
    }
}
