/*
 * Sets the held dialog state of the single-delivery in-trip fragment to null each time it is
 * invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class ClearSingleTripStateAction(
    private val state: MutableState<TripDeliverySingleInTripFragment.DialogState?>
) : () -> Unit {

    override fun invoke() {
        state.value = null
    }
}
