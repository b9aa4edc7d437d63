/*
 * Enumerates four focus states: default, success, warning and error.
 */
package xyz.be.driver.ui.endride

enum class CurrencyTextFieldFocusState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR,
}
