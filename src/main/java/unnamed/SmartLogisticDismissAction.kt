/*
 * A no-argument action that calls the fragment's callDropOffPhone. Only after that call does it
 * clear the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class SmartLogisticDismissAction(
  val fragment: TripDeliverySmartLogisticInTripFragment,
  val confirmDialogState: MutableState<TripDeliverySmartLogisticInTripFragment.DialogState?>
) : () -> Unit {
  override fun invoke() {
    fragment.callDropOffPhone()
    // Setting null here happens after the phone call returns, including when the call opens
    // another screen.
    confirmDialogState.value = null
  }
}
