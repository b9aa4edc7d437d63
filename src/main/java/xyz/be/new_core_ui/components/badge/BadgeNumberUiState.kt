/*
 * State for BeBadgeNumber: type picks the colours and label is the text shown.
 */
package xyz.be.new_core_ui.components.badge

data class BadgeNumberUiState(
    val type: BadgeNumberType = BadgeNumberType.GENERAL,
    val label: String = ""
)
