/*
 * Declares four named bottom sheet variants that carry no data or behavior.
 */
package xyz.be.new_core_ui.components.bottom_sheet

enum class BottomSheetType {
    DEFAULT,
    ACTION,
    TWO_ACTION_HORIZONTAL,
    TWO_ACTION_VERTICAL
}
