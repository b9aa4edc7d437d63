/*
 * Click handler on the favorite-destination create page that hides the keyboard for the etType
 * field and then opens the destination search page.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.hideKeyboard
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment

internal class FavorCreateViewClickAction(private val fragment: FavorDestinationCreateFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        hideKeyboard(fragment.requireContext(), fragment.uiBinding.etType)
        // If no favorite-destination activity is returned, the keyboard is still hidden but no
        // navigation happens.
        fragment.getFavoriteDestinationActivity()?.toDestinationSearchPage()
    }
}
