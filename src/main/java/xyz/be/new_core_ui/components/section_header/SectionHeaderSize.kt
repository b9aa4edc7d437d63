/*
 * Lists three section header sizes; SectionHeaderUiState defaults to MEDIUM.
 */
package xyz.be.new_core_ui.components.section_header

enum class SectionHeaderSize {
    BIG,
    MEDIUM,
    SMALL,
}
