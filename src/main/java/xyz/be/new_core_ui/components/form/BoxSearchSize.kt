/*
 * Lists the three sizes a search box can take; BoxSearchUiState defaults to BIG.
 */
package xyz.be.new_core_ui.components.form

enum class BoxSearchSize {
    SMALL,
    MEDIUM,
    BIG,
}
