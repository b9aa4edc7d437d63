/*
 * Lists the seven layout variants a check list item can take.
 */
package xyz.be.new_core_ui.components.list

enum class CheckListType {
    NORMAL,
    PROPERTY,
    ACTION,
    TEXT,
    PROPERTY_ACTION,
    FULL,
    TOGGLE,
}
