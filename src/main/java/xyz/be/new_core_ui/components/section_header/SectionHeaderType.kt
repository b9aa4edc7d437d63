/*
 * Lists ten header layouts as five pairs, each base value matched by a DESCRIPTION_ variant.
 */
package xyz.be.new_core_ui.components.section_header

enum class SectionHeaderType {
    ACTION_LINK,
    DESCRIPTION_ACTION_LINK,
    DEFAULT,
    DESCRIPTION_DEFAULT,
    ONLY_ACTION_LINK,
    DESCRIPTION_ONLY_ACTION_LINK,
    ONLY_ICON,
    DESCRIPTION_ONLY_ICON,
    ONLY_TITLE,
    DESCRIPTION_ONLY_TITLE,
}
