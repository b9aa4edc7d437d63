/*
 * Error callback for NewCancelRideActivity that shows the error message in a dialog. It finishes
 * the activity only when the error is flagged critical.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

class ShowErrorLambda2(val activity: NewCancelRideActivity) : (ErrorData) -> Unit {
	override fun invoke(error: ErrorData) {
		activity.showErrorDialog(error.message)
		if (error.critical) activity.finish()
	}
}
