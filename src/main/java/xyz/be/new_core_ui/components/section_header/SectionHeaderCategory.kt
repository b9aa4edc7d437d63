/*
 * Lists the two section header categories; SectionHeaderUiState defaults to SECTION_TITLE.
 */
package xyz.be.new_core_ui.components.section_header

enum class SectionHeaderCategory {
    SECTION_TITLE,
    SUB_SECTION,
}
