/*
 * Wraps the list fragment so its item-click handling can be passed wherever a (FavorDestination)
 * -> Unit listener is expected.
 */
package unnamed

import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment

/**
 * Function reference to [FavorDestinationListFragment]'s `handleItemClicked`.
 */
class FavorDestinationItemClickRef(
    private val fragment: FavorDestinationListFragment,
) : Function1<FavorDestination, Unit> {
    override fun invoke(destination: FavorDestination) {
        // Forwards the clicked destination unchanged.
        fragment.handleItemClicked(destination)
    }
}
