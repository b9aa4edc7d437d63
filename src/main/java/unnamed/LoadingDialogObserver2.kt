/*
 * Passes each loading flag, true or false, straight to the fragment's showLoadingDialog.
 */
package unnamed

import xyz.be.common.extension.showLoadingDialog
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchFragment

class LoadingDialogObserver2(
    private val fragment: FavorDestinationSearchFragment,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.showLoadingDialog(isLoading)
    }
}
