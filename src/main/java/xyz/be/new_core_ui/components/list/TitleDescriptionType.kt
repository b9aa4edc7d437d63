/*
 * Nine variants of a title-description row; NORMAL is the state default.
 */
package xyz.be.new_core_ui.components.list

enum class TitleDescriptionType {
    NORMAL,
    PROPERTY,
    ACTION,
    TWO_ACTION,
    THREE_ACTION,
    ICON_NORMAL_PROPERTY,
    TITLE_BADGE,
    TOGGLE,
    ICON
}
