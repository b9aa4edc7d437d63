/*
 * A callback that dismisses the single-delivery in-trip dialog by setting its shared MutableState
 * to null, so readers recompose without it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class ClearSingleInTripStateLambda : Function0<Unit> {
    val state: MutableState<TripDeliverySingleInTripFragment.DialogState?>

    constructor(state: MutableState<TripDeliverySingleInTripFragment.DialogState?>) : super() {
        this.state = state
    }

    override fun invoke() {
        state.value = null
    }
}
