/*
 * Main tab settings. By default tabs is empty and activeTabIndex is -1, which matches no list
 * index.
 */
package xyz.be.new_core_ui.components.tabs

data class MainTabsUiState(
    val category: MainTabsCategory = MainTabsCategory.NORMAL,
    val type: MainTabsType = MainTabsType.FIXED_2_TABS,
    val tabs: List<TabItemUiState> = listOf(),
    val activeTabIndex: Int = -1
)
