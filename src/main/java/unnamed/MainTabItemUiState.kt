/*
 * The display state of one main tab. As a data class, two states with equal fields compare equal.
 */
package unnamed

import xyz.be.new_core_ui.components.tabs.MainTabItemState
import xyz.be.new_core_ui.components.tabs.MainTabsCategory

data class MainTabItemUiState(
    val category: MainTabsCategory,
    val tabState: MainTabItemState,
    val tabIndex: Int,
    val tabLabel: String,
    val badgeNumberLabel: String,
    val subTabLabel: String,
)
