package xyz.be.new_core_ui.components.form

/**
 * I - LineInput TextField Text Field state types
 */
enum class LineTextFieldState {
    DEFAULT,
    /**
     * DISABLE has no counterpart in LineTextFieldFocusState; the other four values do.
     */
    DISABLE,
    SUCCESS,
    WARNING,
    ERROR
}
