/*
 * Singleton action that does nothing, for callbacks that must be supplied.
 */
package xyz.sytera.ui.dispatch.ui

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
