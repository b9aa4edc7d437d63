/*
 * When a place is picked in the favourite-destination search, merges its address and coordinates
 * into the host activity's in-progress destination and opens the create page.
 */
package unnamed

import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.ui.favor_destination.QueryPlaceDetail
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchFragment

class FavorDestinationPlaceSelectedHandler(
    private val fragment: FavorDestinationSearchFragment
) : (QueryPlaceDetail) -> Unit {
    override fun invoke(detail: QueryPlaceDetail) {
        // Does nothing when the fragment has no host activity.
        fragment.hostActivity?.let { activity ->
            val model = activity.processingDestination ?: FavorDestination()
            val destination = model.copy(
                address = detail.address,
                latitude = detail.latitude,
                longitude = detail.longitude
            )
            activity.processingDestination = destination
            activity.toDestinationCreatePage()
        }
    }
}
