/*
 * Labels for one main tab, plus an isEnable flag that defaults to true.
 */
package xyz.be.new_core_ui.components.tabs

data class TabItemUiState(
    val tabLabel: String = "",
    val badgeNumberLabel: String= "",
    val subInfoLabel: String = "",
    val isEnable: Boolean = true
)
