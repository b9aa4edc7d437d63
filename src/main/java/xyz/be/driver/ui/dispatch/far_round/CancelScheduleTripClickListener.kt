/*
 * Bridges the scheduled-trip cancel dialog to the in-trip fragment: "see more" opens a fixed guide
 * link when a context exists, and OK cancels the fragment's current trip.
 */
package xyz.be.driver.ui.dispatch.far_round

import android.net.Uri
import xyz.be.common.widget.CancelScheduleTripDialog

class CancelScheduleTripClickListener(
    private val fragment: TripFarRoundInTripFragment
) : CancelScheduleTripDialog.OnClickListener {
    override fun onSeeMoreClick() {
        fragment.context?.let {
            fragment.navigator.openDeepLink(
                context = it,
                uri = Uri.parse("https://rider-blog.example/scheduled-trip-guide/")
            )
        }
    }

    override fun onOkClick() {
        fragment.doCancelTrip(fragment.customerInfo)
    }
}
