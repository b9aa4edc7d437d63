/*
 * Wraps a no-argument callback so it can be passed as a function object.
 */
package xyz.sytera.ui.dispatch.ui

class SecondActionCallbackLambda(
    val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
