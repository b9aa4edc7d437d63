/*
 * Named function type whose invoke delegates straight to the stored lambda.
 */
package xyz.sytera.ui.dispatch.ui

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
