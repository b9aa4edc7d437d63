/*
 * Wraps a no-argument callback as a function object; invoking it runs the callback.
 */
package xyz.sytera.ui.dispatch.ui

class ActionCallbackLambda(
    val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
