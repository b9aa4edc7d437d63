package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment

/**
 * Shows the given error message in a dialog on the favorite destination create fragment.
 */
class FavorCreateErrorHandler(val fragment: FavorDestinationCreateFragment) : (String) -> Unit {
    /**
     * The message is passed as given, with no check for an empty string.
     */
    override fun invoke(message: String) {
        fragment.showErrorDialog(message)
    }
}
