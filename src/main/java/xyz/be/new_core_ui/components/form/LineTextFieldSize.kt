/*
 * Lists the three size options LineTextFieldUiState.size can hold; it defaults to BIG.
 */
package xyz.be.new_core_ui.components.form

enum class LineTextFieldSize {
    BIG,
    MEDIUM,
    SMALL
}
