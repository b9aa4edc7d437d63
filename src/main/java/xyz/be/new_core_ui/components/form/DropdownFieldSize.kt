/*
 * Lists the three sizes a dropdown field can take; DropdownFieldUiState defaults to BIG.
 */
package xyz.be.new_core_ui.components.form

enum class DropdownFieldSize {
    BIG,
    MEDIUM,
    SMALL,
}
