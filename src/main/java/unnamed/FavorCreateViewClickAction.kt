package unnamed

import android.view.View
import xyz.be.common.extension.hideKeyboard
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment

internal class FavorCreateViewClickAction(private val fragment: FavorDestinationCreateFragment) :
    (View) -> Unit {
    /**
     * The keyboard is hidden first. Navigation is skipped when no favourite destination activity
     * is attached.
     */
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        val binding = fragment.uiBinding
        hideKeyboard(context, binding.etType)
        fragment.getFavoriteDestinationActivity()?.toDestinationSearchPage()
    }
}
