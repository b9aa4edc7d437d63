/*
 * Listens for taps in this pointer input scope and reports each one as a click on the given
 * drop-off.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import xyz.be.model.DropOffInformation

suspend fun PointerInputScope.DropOffTapCollector2(
    onDropOffClick: (dropOff: DropOffInformation) -> Unit,
    dropOff: DropOffInformation
) {
    detectTapGestures(
        onTap = DropOffTapCallback(onDropOffClick, dropOff)
    )
}
