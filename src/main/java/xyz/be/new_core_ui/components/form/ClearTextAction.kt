/*
 * Callable object that clears a field by reporting an empty value.
 */
package xyz.be.new_core_ui.components.form

internal class ClearTextAction(private val onValueChange: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange("")
    }
}
