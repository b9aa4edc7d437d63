/*
 * Serves as a tab click callback: given an index, it sets the current tab INACTIVE, stores the new
 * index, sets that tab ACTIVE and then calls onTabSelected.
 */
package xyz.be.new_core_ui.components.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import unnamed.MainTabItemUiState

/**
 * Tab selection handler that manages tab state changes.
 */
class TabSelectionHandler(
    private val selectedIndex: MutableState<Int>,
    private val tabItems: SnapshotStateList<MainTabItemUiState>,
    private val onTabSelected: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Re-selecting the current tab does nothing and skips the callback.
        if (selectedIndex.value != index) {
            tabItems[selectedIndex.value] = tabItems[selectedIndex.value].copy(
                tabState = MainTabItemState.INACTIVE
            )
            // Assigned only after the old tab, found through this index, is set INACTIVE.
            selectedIndex.value = index
            tabItems[selectedIndex.value] = tabItems[selectedIndex.value].copy(
                tabState = MainTabItemState.ACTIVE
            )
            onTabSelected.invoke(index)
        }
    }
}
