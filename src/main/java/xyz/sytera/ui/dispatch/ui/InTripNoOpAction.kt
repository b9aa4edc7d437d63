/*
 * Action that does nothing when invoked, for callbacks that need one.
 */
package xyz.sytera.ui.dispatch.ui

object InTripNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
