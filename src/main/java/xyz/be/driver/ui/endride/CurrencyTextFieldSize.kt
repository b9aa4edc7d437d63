/*
 * Enumerates three currency text field sizes, ordered big, medium, small.
 */
package xyz.be.driver.ui.endride

enum class CurrencyTextFieldSize {
    BIG,
    MEDIUM,
    SMALL,
}
