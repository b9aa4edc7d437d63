/*
 * Handles the two buttons of the scheduled-trip cancel dialog for TripTransportDetailActivity. One
 * opens a fixed guide page, and the other starts the normal cancel flow and closes the activity.
 */
package xyz.be.driver.ui.dispatch.transport

import android.net.Uri
import xyz.be.common.widget.CancelScheduleTripDialog

class CancelScheduleTripListener(
    private val activity: TripTransportDetailActivity
) : CancelScheduleTripDialog.OnClickListener {
    override fun onSeeMoreClick() {
        val deepLink =
            Uri.parse("https://company.example/blog/scheduled-trip-guide/")

        activity.appNavigator.openDeepLink(activity, deepLink)
    }

    override fun onOkClick() {
        val customerInfo = activity.customerInfo
        activity.appNavigator.toCancelRideNormalScreen(activity, customerInfo.engagementId)
        activity.finish()
    }
}
