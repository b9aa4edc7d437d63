/*
 * Suspends inside detectTapGestures and handles each tap for as long as the pointer input scope
 * keeps running it. When skipPayment is false, each tap reports the payment method id and the
 * currently selected value, then starts ShowBottomSheetCoroutine. When skipPayment is true, taps
 * do nothing.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.model.CustomerInformation

// On tap, reports the payment method and selected value unless skipped, then launches the sheet coroutine.
suspend fun PointerInputScope.PaymentTapGestureCoroutine(
    skipPayment: Boolean,
    onPaymentSelected: (id: Int, label: String?) -> Unit,
    customerInfo: CustomerInformation,
    selectedValue: Ref.ObjectRef<String?>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    detectTapGestures(
        onTap = {
            if (!skipPayment) {
                // The Ref is read at tap time, so the latest value stored in it is reported, not
                // the value held when the gesture started.
                onPaymentSelected(customerInfo.paymentMethodId, selectedValue.element)
                // The onTap callback is not a suspend function, so the suspending sheet work is
                // launched in the given scope.
                coroutineScope.launch { unnamed.ShowBottomSheetCoroutine() }
            }
        }
    )
}
