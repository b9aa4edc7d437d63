package unnamed

import xyz.be.driver.ui.endride.EndRideTransportServiceActivity
import xyz.be.driver.ui.endride.SwitchToCashConfirmListener
import xyz.be.driver.ui.endride.SwitchToCashDialog
import xyz.be.model.FareSectionInfo

/**
 * Shows the switch-to-cash dialog with the recalculated fare; confirming it goes to the activity's
 * SwitchToCashConfirmListener.
 */
class SwitchToCashHandler(private val activity: EndRideTransportServiceActivity) : (FareSectionInfo) -> Unit {
    override fun invoke(info: FareSectionInfo) {
        SwitchToCashDialog.getInstanceAndShow(
            activity,
            info,
            activity.tollFee,
            SwitchToCashConfirmListener(activity)
        )
    }
}
