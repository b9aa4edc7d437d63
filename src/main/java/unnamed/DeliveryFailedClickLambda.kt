/*
 * Click handler for the delivery-failed action on the food trip screen. It stops the pending
 * tutorial job first. Then it either opens the food delivery-failed flow or shows a confirmation
 * dialog with the config message and a contact-support option. Finally it logs the click to both
 * the analytics tracker and the in-trip flow tracker.
 */
package unnamed

import android.view.View
import xyz.be.common.R
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.databinding.DetailFoodBinding
import xyz.be.driver.gatracker.deliveredFail
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class DeliveryFailedClickLambda(binding: DetailFoodBinding, val fragment: TripDispatchFoodFragment) : (View) -> Unit {
	override fun invoke(view: View) {
		fragment.cancelJobShowTuts()

		// With no config the flow opens directly. A valid config also opens it. An invalid config
		// shows its message in a dialog instead.
		fragment.customerInfo.deliveryFailedConfig?.let { config ->
			if (config.isValid) {
				fragment.navigateToFoodDeliveryFailed()
			} else {
				val dialog = ConfirmationDialogFragment()
					.setMessage(config.message)
					.setPositiveText(fragment.getString(R.string.contact_to_cs))
					.setNegativeText(fragment.getString(R.string.cancel_single))
					.setPositiveClick(OpenFoodChatAction(fragment))
				dialog.show(fragment.childFragmentManager, "")
				// The shown dialog is stored as the fragment's active dialog.
				fragment.activeDialog = dialog
			}
		} ?: fragment.navigateToFoodDeliveryFailed()

		// Both tracking calls run on every click, whichever branch was taken above.
		fragment.tracker.deliveredFail(fragment.customerInfo.engagementId)
		fragment.internalTracker.trackInTripFlow(
			fragment.customerInfo.engagementId.toString(),
			"in_trip_detail_screen.click_cancel_trip",
			"service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
			level = TrackLevel.TRACE
		)
	}
}
