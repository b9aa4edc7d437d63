/*
 * Parameterless callback that does nothing when invoked.
 */
package xyz.sytera.ui.dispatch.ui

internal object DeliveryInTripNoOpAction : () -> Unit {
    override fun invoke() {
        return
    }
}
