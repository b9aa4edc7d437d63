/*
 * Callback that shows SwitchToCashDialog for the given fare section info. It passes the activity's
 * toll fee and a SwitchToCashCallback bound to the same activity.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity
import xyz.be.driver.ui.endride.SwitchToCashDialog
import xyz.be.model.FareSectionInfo

class SwitchToCashLambda(
	val activity: EndRideFoodServiceActivity
) : (FareSectionInfo) -> Unit {
	override fun invoke(info: FareSectionInfo) {
		// tollFee is read on each invocation, so the dialog gets its current value.
		SwitchToCashDialog.getInstanceAndShow(
			activity,
			info,
			activity.tollFee,
			EndRideFoodServiceActivity.SwitchToCashCallback(activity)
		)
	}
}
