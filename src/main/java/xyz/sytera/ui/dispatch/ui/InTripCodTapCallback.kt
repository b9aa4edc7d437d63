package xyz.sytera.ui.dispatch.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import xyz.be.model.CustomerInformation

class InTripCodTapCallback(
    private val isEnabled: () -> Boolean,
    private val onTap: () -> Unit,
    private val customer: State<CustomerInformation?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // customer must be non-null whenever a tap arrives, because !! throws on null.
        val info = customer.value!!
        // A not yet accepted order only passes when it is not in started mode and the check allows it
        val gate = if (!info.isAccepted) {
            val current = customer.value!!
            !current.inStartedMode && isEnabled()
        } else {
            // An accepted order skips both the started-mode check and isEnabled, so it always
            // passes.
            true
        }
        if (gate) {
            val current = customer.value!!
            // A null order or a null hasCod counts as false, so onTap is not called.
            if (current.currentOrder?.getHasCod() == true) {
                onTap()
            }
        }
    }
}
