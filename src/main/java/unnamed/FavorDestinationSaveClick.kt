/*
 * Handles a click on the save button of the favourite-destination form. It sends the typed name to
 * the view model, together with the fragment's stored address and coordinates.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.CreateNewFavoriteFragmentBinding
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment

class FavorDestinationSaveClick(private val fragment: FavorDestinationCreateFragment, private val binding: CreateNewFavoriteFragmentBinding) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // Modify mode passes the existing destination's id so that record is updated. Otherwise a
        // new destination is created, and no id is passed.
        if (fragment.isModifyMode()) {
            // Only the name comes from the form. The text is passed as typed, even when it is
            // empty.
            fragment.viewModel.updateDestination(
                fragment.destination.id,
                binding.etType.text.toString(),
                fragment.destination.address,
                fragment.destination.latitude,
                fragment.destination.longitude
            )
        } else {
            fragment.viewModel.createDestination(
                binding.etType.text.toString(),
                fragment.destination.address,
                fragment.destination.latitude,
                fragment.destination.longitude
            )
        }
    }
}
