/*
 * Holds the list items, the selected items, the change flags and a click handler, and forwards
 * them to BuildListItems when invoked as a Composer-and-flags function.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.be.driver.ui.app_check.BuildListItems
import xyz.be.model.AppCheckItem

class AppCheckListComposable(
    private val items: List<AppCheckItem>, 
    private val selectedItems: List<AppCheckItem>, 
    private val changed: Int,
    private val onItemClick: (AppCheckItem) -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * The changedFlags argument is never read; only the captured value is used.
     */
    override operator fun invoke(
        composer: Composer, 
        changedFlags: Int
    ) {
        // Recomposes the list with the original change flags forced
        BuildListItems(
            items,
            selectedItems,
            onItemClick,
            composer,
            changed or 1,
        )
    }
}
