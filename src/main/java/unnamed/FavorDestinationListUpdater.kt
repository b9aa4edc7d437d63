/*
 * Renders the favourite-destination list on its fragment: an empty list switches the host activity
 * to its empty page, otherwise content is shown with the add-more button and max-count notice
 * configured. In both cases the adapter's items are then replaced.
 */
package unnamed

import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.R
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment
import xyz.be.driver.ui.favor_destination.FavorDestination

class FavorDestinationListUpdater(private val fragment: FavorDestinationListFragment) :
    ((List<FavorDestination>) -> Unit) {
    override fun invoke(favorDestinations: List<FavorDestination>) {
        // If the host activity is null, nothing happens for an empty list.
        if (favorDestinations.isEmpty()) {
            fragment.getHostActivity()?.toDestinationEmptyPage()
        } else {
            fragment.uiBinding.apply {
                content.beVisible()
                // Passes true only below the per-driver limit; with a limit of 5, three entries
                // give true and five give false.
                btnAddMore.beVisibleIf(favorDestinations.size < fragment.userConfig.maxDestinationsPerDriver)
                tvInformMaxDestination.text =
                    fragment.getString(
                        R.string.notify_max_favorite_destination,
                        fragment.userConfig.maxDestinationsPerDriver.toString()
                    )
            }
        }
        // Runs for empty lists too, so old rows are cleared; it is skipped entirely when the
        // adapter is null.
        fragment.adapter?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(favorDestinations)
            adapter.notifyDataSetChanged()
        }
    }
}
