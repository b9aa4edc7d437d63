/*
 * Selects whether a title shows, and one button, two side by side, or two stacked.
 */
package xyz.be.new_core_ui.components.dialog

enum class DialogType {
    TITLE_ACTION,
    SUBTITLE_ACTION,
    TITLE_2_ACTION,
    SUBTITLE_2_ACTION,
    TITLE_2_ACTION_VERTICAL,
    SUBTITLE_2_ACTION_VERTICAL,
}
