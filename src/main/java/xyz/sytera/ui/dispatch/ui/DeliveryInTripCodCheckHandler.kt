/*
 * Tap callback that calls onClick only when the customer is not in started mode, has no drop-off
 * in progress and has a currentCod above 0.0.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import xyz.be.model.CustomerInformation

internal class DeliveryInTripCodCheckHandler(
    private val onClick: () -> Unit,
    private val customerInformation: State<CustomerInformation?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // value is read with !!, so null customer information throws on tap; a currentCod of
        // exactly 0.0 skips onClick.
        if (!customerInformation.value!!.inStartedMode && customerInformation.value!!.dropOffInProgress == null && customerInformation.value!!.currentCod > 0.0) {
            onClick()
        }
    }
}
