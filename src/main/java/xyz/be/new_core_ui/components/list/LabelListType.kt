/*
 * Lists the nine layout variants a label list item can take.
 */
package xyz.be.new_core_ui.components.list

enum class LabelListType {
    NORMAL,
    PROPERTY_ACTION,
    ACTION,
    TWO_ACTION,
    BADGE_ACTION,
    ACTION_LINK,
    TEXT,
    TOGGLE,
    BADGE,
}
