/*
 * A callback that closes the multiple-delivery in-trip dialog by setting its shared state to null,
 * so composables that read that state recompose without it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class ClearDeliveryMultipleStateLambda : Function0<Unit> {
    val state: MutableState<TripDeliveryMultipleInTripFragment.DialogState?>

    constructor(state: MutableState<TripDeliveryMultipleInTripFragment.DialogState?>) : super() {
        this.state = state
    }

    override fun invoke() {
        state.value = null
    }
}
