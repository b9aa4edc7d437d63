/*
 * Named Function0 that runs the wrapped lambda on each invocation.
 */
package xyz.sytera.ui.dispatch.ui

internal class ActionForwarder(private val action: () -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        action()
    }
}
