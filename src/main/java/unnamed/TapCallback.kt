/*
 * Tap handler that reports the customer's payment method id together with the currently selected
 * id, then hides the modal bottom sheet in a new coroutine.
 */
package unnamed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.model.CustomerInformation

class TapCallback(
    private val onSelect: (Int?, String) -> Unit,
    private val customerInfo: CustomerInformation,
    private val selectedId: Ref.ObjectRef<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // The ref is read on each tap, so later writes to selectedId show up here.
        onSelect(customerInfo.paymentMethodId, selectedId.element)
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
