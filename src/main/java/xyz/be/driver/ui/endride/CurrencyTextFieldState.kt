/*
 * Enumerates five field states, adding DISABLE beside the four focus-state names.
 */
package xyz.be.driver.ui.endride

enum class CurrencyTextFieldState {
    DEFAULT,
    DISABLE,
    SUCCESS,
    WARNING,
    ERROR,
}
