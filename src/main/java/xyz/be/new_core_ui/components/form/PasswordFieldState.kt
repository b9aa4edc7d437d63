package xyz.be.new_core_ui.components.form

/**
 * Password Field type
 */
enum class PasswordFieldState {
    /**
     * Unlike LineTextFieldState, there is no DISABLE, SUCCESS or WARNING value here.
     */
    DEFAULT,
    ERROR
}
