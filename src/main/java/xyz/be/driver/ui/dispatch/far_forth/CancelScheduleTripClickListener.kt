/*
 * Routes the scheduled-trip cancel dialog's two buttons to the in-trip fragment: see-more opens a
 * guide deep link when a context exists, and OK cancels the current customer's trip.
 */
package xyz.be.driver.ui.dispatch.far_forth

import android.net.Uri
import xyz.be.common.widget.CancelScheduleTripDialog

class CancelScheduleTripClickListener(private val fragment: TripFarForthInTripFragment) : CancelScheduleTripDialog.OnClickListener {

    override fun onSeeMoreClick() {
        fragment.context?.let {
            fragment.appNavigator.openDeepLink(
                it,
                Uri.parse("https://company.example/guide/scheduled-trip/")
            )
        }
    }

    override fun onOkClick() {
        fragment.doCancelTrip(fragment.customerInfo)
    }

}
