/*
 * Lists the three size options a check list item can take.
 */
package xyz.be.new_core_ui.components.list

enum class CheckListSize {
    SMALL,
    MEDIUM,
    BIG,
}
