package xyz.be.new_core_ui.components.form

/**
 * I - LineInput TextField Text Field focus type
 */
enum class LineTextFieldFocusState {
    /**
     * DEFAULT is the focus state LineTextFieldUiState starts with.
     */
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR
}
