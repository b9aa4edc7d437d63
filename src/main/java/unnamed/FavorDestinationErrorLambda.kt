/*
 * Callback that takes an error message string and shows it through the fragment's showErrorDialog.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment

class FavorDestinationErrorLambda(
    val fragment: FavorDestinationListFragment
) : (String) -> Unit {
    override fun invoke(message: String) = fragment.showErrorDialog(message)
}
