/*
 * String callback that shows the given error message in the detail activity's error dialog.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class FarForthErrorDialogHandler(private val activity: TripFarForthDetailActivity) :
    (String) -> Unit {

    override fun invoke(errorMessage: String) {
        activity.showErrorDialog(errorMessage)
    }
}
