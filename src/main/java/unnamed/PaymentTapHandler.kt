/*
 * Suspending pointer-input block that answers each tap with a TapCallback built from the same five
 * values, so a tap reports the payment choice and then hides the bottom sheet.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import xyz.be.model.CustomerInformation

class PaymentTapHandler(
    private val onSelect: (Int?, String) -> Unit,
    private val customerInfo: CustomerInformation,
    private val selectedId: Ref.ObjectRef<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // detectTapGestures keeps waiting for gestures until its coroutine is cancelled; only
        // onTap is given, so other gestures have no handler.
        pointerInputScope.detectTapGestures(
            onTap = TapCallback(
                onSelect,
                customerInfo,
                selectedId,
                coroutineScope,
                sheetState,
            ),
        )
    }
}
