/*
 * Suspends inside a pointer-input block and passes dropOffInformation to onDropOffSelected on
 * every tap, using the values captured when the block started.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import xyz.be.model.DropOffInformation

suspend fun PointerInputScope.RecipientTapHandler(
    onDropOffSelected: (DropOffInformation) -> Unit,
    dropOffInformation: DropOffInformation,
) {
    detectTapGestures(onTap = {
        onDropOffSelected(dropOffInformation)
    })
}
