/*
 * Composable content lambda that holds the customer information, a payment callback and a bottom
 * sheet state, and renders PaymentSession with them.
 */
package unnamed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.PaymentSession
import xyz.be.model.CustomerInformation

class PaymentSessionContent(
    private val information: CustomerInformation,
    private val onPaymentSelected: (type: Int, uri: String?) -> Unit,
    private val sheetState: ModalBottomSheetState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // PaymentSession calls onPaymentSelected with a type code and an optional uri.
        PaymentSession(information = information, onOpenTripFareClick = onPaymentSelected, sheetState = sheetState)
    }
}
