package xyz.be.new_core_ui.components.form

/**
 * Password Field focus type
 */
enum class PasswordFieldFocusState {
    /**
     * Only DEFAULT and ERROR exist here, unlike the four line-field focus values.
     */
    DEFAULT,
    ERROR
}
