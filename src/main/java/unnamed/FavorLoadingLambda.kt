/*
 * Forwards each Boolean it receives to the fragment's showLoadingDialog extension and adds no
 * logic of its own.
 */
package unnamed

import xyz.be.common.extension.showLoadingDialog
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment

class FavorLoadingLambda(
    val fragment: FavorDestinationListFragment,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) = fragment.showLoadingDialog(show)
}
