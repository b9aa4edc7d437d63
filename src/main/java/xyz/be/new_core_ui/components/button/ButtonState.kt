/*
 * A button's condition: normal, loading, or disabled.
 */
package xyz.be.new_core_ui.components.button

enum class ButtonState {
    DEFAULT,
    LOADING,
    DISABLE
}
