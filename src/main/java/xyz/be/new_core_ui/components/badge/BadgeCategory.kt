/*
 * Lists the three badge layouts: icon with label, label only, or icon only.
 */
package xyz.be.new_core_ui.components.badge

enum class BadgeCategory {
    ICON_LABEL,
    LABEL,
    ICON
}
