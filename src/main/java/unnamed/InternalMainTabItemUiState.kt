/*
 * Immutable holder for one main tab: its category, state and position, plus its label, badge and
 * sub-label texts.
 */
package unnamed

import xyz.be.new_core_ui.components.tabs.MainTabItemState
import xyz.be.new_core_ui.components.tabs.MainTabsCategory

internal data class InternalMainTabItemUiState(
    val category: MainTabsCategory,
    val tabState: MainTabItemState,
    val tabIndex: Int,
    val tabLabel: String,
    val badgeNumberLabel: String,
    val subTabLabel: String
)
