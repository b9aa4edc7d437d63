/*
 * Action that does nothing, used as the dialog's dismiss callback.
 */
package xyz.sytera.ui.dispatch.ui

object FindingNextPointNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
