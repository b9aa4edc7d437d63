/*
 * A function object that maps a MainTabItemUiState to its tabIndex, with one shared companion
 * instance.
 */
package xyz.be.new_core_ui.components.tabs

import unnamed.MainTabItemUiState

class ItemFieldSelector : (MainTabItemUiState) -> Int {
    override fun invoke(item: MainTabItemUiState): Int {
        return item.tabIndex
    }
    companion object {
        val instance = ItemFieldSelector()
    }
}
