/*
 * When a searched place is picked, asks the search fragment's view model to load that place's
 * details by its id.
 */
package unnamed

import xyz.be.driver.ui.favor_destination.QueryPlace
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchFragment

class PlaceSelectedLambda(private val fragment: FavorDestinationSearchFragment) : Function1<QueryPlace, Unit> {

    override fun invoke(place: QueryPlace) {
        fragment.viewModel.retrieveDestinationDetail(place.placeId)
    }
}
