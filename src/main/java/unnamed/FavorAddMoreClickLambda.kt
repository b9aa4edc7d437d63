package unnamed

import android.view.View
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment

/**
 * The list's add button: opens the search page to pick the new destination's place.
 */
class FavorAddMoreClickLambda(private val fragment: FavorDestinationListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.getHostActivity()?.toDestinationSearchPage()
    }
}
