/*
 * Select field states: both focus values plus DISABLE, which the focus enum lacks.
 */
package xyz.be.new_core_ui.components.form

enum class SelectFieldState {
    DEFAULT,
    DISABLE,
    ERROR
}
