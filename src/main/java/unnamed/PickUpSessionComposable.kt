/*
 * Composable that passes the customer info, four click callbacks, the arrive-enable flag, index
 * and update-in-progress flag straight to PickUpSession in the same order.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.PickUpSession
import xyz.be.model.CustomerInformation

@Composable
fun PickUpSessions(
    customerInfo: CustomerInformation,
    onPickUpClicked: () -> Unit,
    onArrivedClicked: () -> Unit,
    onCompleteClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    isArriveButtonEnable: Boolean,
    index: Int,
    isOrderUpdateInProgress: Boolean,
) {
    PickUpSession(customerInfo, onPickUpClicked, onArrivedClicked, onCompleteClicked, onCancelClicked, isArriveButtonEnable, index
        , isOrderUpdateInProgress)
}
