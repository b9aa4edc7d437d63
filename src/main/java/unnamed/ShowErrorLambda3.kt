/*
 * Error callback that shows each message it receives in an error dialog from the favourite
 * destination search fragment.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchFragment

class ShowErrorLambda3(private val fragment: FavorDestinationSearchFragment) : Function1<String, Unit> {
    override fun invoke(message: String) {
        fragment.showErrorDialog(message)
    }
}
