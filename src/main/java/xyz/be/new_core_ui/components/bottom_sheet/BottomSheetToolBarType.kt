/*
 * Lists the three toolbar variants a bottom sheet can be given.
 */
package xyz.be.new_core_ui.components.bottom_sheet

enum class BottomSheetToolBarType {
    NORMAL, NAVIGATION, ACTION_LINK
}
