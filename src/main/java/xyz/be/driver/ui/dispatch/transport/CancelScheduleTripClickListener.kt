/*
 * Connects the two buttons of the scheduled-trip cancel dialog to the detail activity: one opens a
 * guide page through the app navigator, and the other cancels the activity's current ride.
 */
package xyz.be.driver.ui.dispatch.transport

import android.net.Uri
import xyz.be.common.widget.CancelScheduleTripDialog

internal class CancelScheduleTripClickListener(
    private val activity: PerfectRideTransportDetailActivity,
) : CancelScheduleTripDialog.OnClickListener {
    override fun onSeeMoreClick() {
        activity.appNavigator.openDeepLink(
            activity,
            Uri.parse("https://driver-guide.example/scheduled-trip-guide/")
        )
    }

    override fun onOkClick() {
        // The activity's current customer info is passed, so the ride that gets cancelled is the
        // one shown on the screen.
        activity.cancelRide(activity.customerInfo)
    }
}
