/*
 * Bridges a scheduled-trip cancel dialog to TripTransportInTripFragment: "see more" opens a help
 * deep link when a context exists, and OK cancels the fragment's current trip.
 */
package xyz.be.driver.ui.dispatch.transport

import android.net.Uri
import xyz.be.common.widget.CancelScheduleTripDialog

internal class CancelScheduleDialogListener(private val fragment: TripTransportInTripFragment): CancelScheduleTripDialog.OnClickListener {

  override fun onSeeMoreClick() {
    fragment.context
      ?.let { fragment.appNavigator.openDeepLink(it, Uri.parse("https://help.example/scheduled-trip-guide/")) }
  }

  override fun onOkClick() {
    fragment.doCancelTrip(fragment.customerInformation)
  }
}
