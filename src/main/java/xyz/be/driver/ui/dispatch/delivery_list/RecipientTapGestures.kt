/*
 * Pointer-input block written as a class: run inside a PointerInputScope, it listens for taps and
 * forwards each one, through RecipientTapCallback, to onSelect with the stored drop-off.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import xyz.be.model.DropOffInformation

class RecipientTapGestures(
    private val onSelect: (DropOffInformation) -> Unit,
    private val dropOffInformation: DropOffInformation,
) : suspend (PointerInputScope) -> Unit {

    /**
     * detectTapGestures keeps suspending while the pointer-input coroutine is alive, so invoke
     * only ends when that coroutine is cancelled.
     */
    override suspend fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(onTap = RecipientTapCallback(onSelect, dropOffInformation))
    }
}
