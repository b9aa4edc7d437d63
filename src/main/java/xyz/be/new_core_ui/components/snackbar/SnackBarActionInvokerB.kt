/*
 * Callable wrapper that runs the optional callback, doing nothing when it is null.
 */
package xyz.be.new_core_ui.components.snackbar

class SnackBarActionInvokerB(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
