/*
 * Which of icon and label a button shows, and their order.
 */
package xyz.be.new_core_ui.components.button

enum class ButtonCategory {
    ICON,
    LABEL,
    ICON_LABEL,
    LABEL_ICON
}
