/*
 * Callback that passes a deleted destination straight to the list fragment's handleItemDeleted and
 * does nothing else.
 */
package unnamed

import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment

class HandleItemDeletedReference(val fragment: FavorDestinationListFragment) : (FavorDestination) -> Unit {
    override fun invoke(destination: FavorDestination) {
        fragment.handleItemDeleted(destination)
    }
}
