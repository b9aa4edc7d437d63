package xyz.be.new_core_ui.components.form

/**
 * Password Field sizes
 */
enum class PasswordFieldSize {
    /**
     * These are the same three sizes as LineTextFieldSize, in the same order.
     */
    BIG,
    MEDIUM,
    SMALL
}
