/*
 * Listens for taps in this pointer scope. Each tap runs onTap only if InTripCodTapCallback's
 * acceptance, started-mode, enabled and getHasCod checks pass.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import xyz.be.model.CustomerInformation

suspend fun PointerInputScope.InTripCodTapGestureCoroutine(
    isEnabled: () -> Boolean,
    onTap: () -> Unit,
    customer: State<CustomerInformation?>,
) {
    detectTapGestures(
        onTap = InTripCodTapCallback(isEnabled, onTap, customer),
    )
}
